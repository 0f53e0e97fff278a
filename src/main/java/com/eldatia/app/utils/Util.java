/*
 * Static helpers for Android screens: converting density-independent values to pixels, loading a
 * remote image with Glide into an ImageView, round-tripping objects through JSON with Gson,
 * showing Snackbar or Snacky messages, and opening a non-cancellable progress dialog. The methods
 * share no state. Each JSON call builds a fresh Gson from getDefaultGsonBuilder, so toJSON and
 * fromJSON agree on the date pattern. Most failures are caught and printed rather than rethrown,
 * so a caller sees them only as a null from fromJSON or as a message or image that never appears.
 */
package com.eldatia.app.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.Snackbar;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.eldatia.app.R;
import de.mateware.snacky.Snacky;

import org.json.JSONException;
import org.json.JSONTokener;

public class Util {

    public static int dpToPx(Context context, float value) {
        // Multiplies by the screen density and rounds to the nearest int. For example, 16 at
        // density 2.625 gives 42.0, so 42, and at density 1.5 it gives 24.
        return Math.round((value * context.getResources().getDisplayMetrics().density));
    }

    public static void showSnackBarMessage(View v, String message) {
        // A null action listener shows an "Action" label that does nothing when tapped.
        Snackbar.make(v, message, Snackbar.LENGTH_SHORT).setAction("Action", null).show();
    }

    /**
     * Only url[0] is loaded, so the array needs at least one element. An empty array throws inside
     * the try, which prints the error and loads nothing. circular and src act as 0/1 flags, and
     * src 1 targets the view's background.
     */
    public static void setRemoteImage(final Context context, final ImageView imageView, String[] url, int drawable, final int circular, final int src) {
        try {

            RequestOptions requestOptions;
            // With src 1 the bitmap becomes the background, so no placeholder is put in the
            // foreground.
            if (src == 1) {
                requestOptions = new RequestOptions();
            } else {
                requestOptions = new RequestOptions().placeholder(drawable); //Provide Placeholder image from drawable
            }

            Glide.with(context).asBitmap().apply(requestOptions).load(url[0]).into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {

                    // circular 1 wins whatever src is. With circular 0, src 0 sets the bitmap and
                    // src 1 sets it as the background. Any other flag pair leaves the view
                    // unchanged.
                    if (circular == 1) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        imageView.setImageDrawable(circularBitmapDrawable);
                        circularBitmapDrawable.setCircular(true);
                    } else if (circular == 0 && src == 0) {
                        imageView.setImageBitmap(resource);
                    } else if (circular == 0 && src == 1) {
                        BitmapDrawable background = new BitmapDrawable(context.getResources(),resource);
                        imageView.setBackground(background);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //convert json to class
    public static <T> T fromJSON(String json, Class<T> classObject) {
        try {

            final Gson gson = getDefaultGsonBuilder().create();
            // Parsing with JSONTokener and taking toString of the result re-serializes the first
            // JSON value before Gson reads it. Malformed text from either parser is printed and
            // yields null.
            JSONTokener tokener = new JSONTokener(json);
            Object value = tokener.nextValue();
            json = value.toString();
            return gson.fromJson(json, classObject);
        } catch (JsonSyntaxException jse) {
            jse.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //convert object to JSON
    public static String toJSON(Object object) {
        return getDefaultGsonBuilder().create().toJson(object);
    }

    private static GsonBuilder getDefaultGsonBuilder() {
        final GsonBuilder builder = new GsonBuilder();
        // The pattern uses 12-hour hours with an AM/PM marker. toJSON writes dates in this form,
        // and fromJSON expects it.
        builder.setDateFormat("M/d/yy hh:mm a");
        return builder;
    }


    /**
     * Shows a Snacky bar for 10000 ms with a retry action, and a tap on that action is passed on
     * to the caller's listener. Colors are read from the activity's resources.
     */
    public static void ShowSnakBar(String message, View.OnClickListener listener, Activity activity) {
        try {
            Snacky.builder()
                    .setActivity(activity)
                    .setText(message)
                    .setDuration(10000)
                    .setActionText(R.string.try_again)
                    .setTextSize(11)
                    .setActionTextColor(activity.getResources().getColor(R.color.temp_blue1))
                    .setTextColor(activity.getResources().getColor(R.color.color_off_white))
                    .setBackgroundColor(activity.getResources().getColor(R.color.color_dark_gray))
                    .setIcon(R.drawable.ic_no_internet_connection)
                    .setActionClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onClick(view);
                        }
                    })
                    .success()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void ShowSnakBar(int responseCode, String message, Activity activity) {


        try {
            // Only 200 (success style), 404 (error style) and 400 (info style) show a message. Any
            // other code shows nothing.
            switch (responseCode) {
                case 200:

                    Snacky.builder()
                            .setActivity(activity)
                            .setText(message)
                            .setDuration(Snackbar.LENGTH_SHORT)
                            .success()
                            .show();

                    break;

                case 404:
                    Snacky.builder()
                            .setActivity(activity)
                            .setText(message)
                            .setDuration(Snackbar.LENGTH_SHORT)
                            .error()
                            .show();
                    break;

                case 400:
                    Snacky.builder()
                            .setActivity(activity)
                            .setText(message)
                            .setDuration(Snackbar.LENGTH_SHORT)
                            .info()
                            .show();
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ProgressDialog createProgressDialog(Activity mContext) {
        ProgressDialog dialog = new ProgressDialog(mContext);
        try {
            // show runs before setContentView because ProgressDialog installs its own content when
            // first shown. Setting the layout afterwards replaces that content with the custom
            // one.
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            // activity window no longer valid; continue configuring the dialog
        }
        // The back key cannot dismiss the returned dialog, so the caller must dismiss it.
        dialog.setCancelable(false);
        // A transparent window background leaves only the progressdialog layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.progressdialog);
        return dialog;
    }
}
