// Stand-in for Google Mobile Ads (not rebuilt here): an ad service that never serves an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
