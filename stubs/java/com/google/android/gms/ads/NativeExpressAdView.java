// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which isn't available here.
// A native express ad view usable in layout XML; it never shows an ad and reports "no fill"
// after loadAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends BaseAdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
