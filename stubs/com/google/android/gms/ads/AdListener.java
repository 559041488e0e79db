// Stand-in for Google Mobile Ads (not rebuilt here): ad events, none of which ever fires.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
