// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which isn't available here.
// Callbacks for ad views; with no ad ever served, only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
