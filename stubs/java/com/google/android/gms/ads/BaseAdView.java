// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which isn't available here.
// Shared logic of the ad views: loadAd never serves an ad; it posts a "no fill" failure to the
// main thread, delivered to whichever listener is set when it runs (callers set the listener
// just after loadAd).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

abstract class BaseAdView extends FrameLayout {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdListener adListener;

    private final Runnable reportNoFill = new Runnable() {
        @Override
        public void run() {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        }
    };

    BaseAdView(Context context) {
        super(context);
    }

    BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        MAIN.removeCallbacks(reportNoFill);
        MAIN.post(reportNoFill);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }
}
