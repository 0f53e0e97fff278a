// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which isn't available here.
// A banner ad view usable in layout XML; it never shows an ad and reports "no fill" after loadAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
