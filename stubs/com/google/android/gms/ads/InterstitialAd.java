// Stand-in for Google Mobile Ads (not rebuilt here): an interstitial that never has an ad loaded,
// so every button that checks it goes straight to its screen.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }
}
