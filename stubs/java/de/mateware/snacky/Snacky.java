// Stand-in for the Snacky library (de.mateware.snacky), which isn't available here.
// Builds a styled design-library Snackbar: text, duration, optional action, colours, text size
// and an icon left of the text; success/error/info pick a default background colour.
package de.mateware.snacky;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

public final class Snacky {

    private Snacky() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Activity activity;
        private String text = "";
        private int duration = Snackbar.LENGTH_SHORT;
        private int actionTextRes;
        private View.OnClickListener actionListener;
        private float textSize;
        private Integer actionTextColor;
        private int textColor = Color.WHITE;
        private Integer backgroundColor;
        private int iconRes;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        // Snackbar.LENGTH_* constants, or a custom duration in milliseconds.
        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setActionText(int resId) {
            this.actionTextRes = resId;
            return this;
        }

        // In sp, as TextView.setTextSize(float).
        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setActionTextColor(int color) {
            this.actionTextColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setIcon(int drawableRes) {
            this.iconRes = drawableRes;
            return this;
        }

        public Builder setActionClickListener(View.OnClickListener listener) {
            this.actionListener = listener;
            return this;
        }

        public Snackbar success() {
            return build(Color.parseColor("#4CAF50"));
        }

        public Snackbar error() {
            return build(Color.parseColor("#F44336"));
        }

        public Snackbar info() {
            return build(Color.parseColor("#2196F3"));
        }

        private Snackbar build(int defaultBackground) {
            View root = activity.findViewById(android.R.id.content);
            Snackbar snackbar = Snackbar.make(root, text, duration);
            if (actionTextRes != 0 && actionListener != null) {
                snackbar.setAction(actionTextRes, actionListener);
            }
            if (actionTextColor != null) {
                snackbar.setActionTextColor(actionTextColor);
            }
            View view = snackbar.getView();
            view.setBackgroundColor(backgroundColor != null ? backgroundColor : defaultBackground);
            TextView textView = (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
            if (textView != null) {
                textView.setTextColor(textColor);
                if (textSize > 0) {
                    textView.setTextSize(textSize);
                }
                if (iconRes != 0) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
                    textView.setCompoundDrawablePadding(
                            (int) (8 * view.getResources().getDisplayMetrics().density));
                }
            }
            return snackbar;
        }
    }
}
