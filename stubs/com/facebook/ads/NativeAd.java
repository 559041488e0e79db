// Stand-in for Facebook Audience Network (not rebuilt here): a native ad that holds nothing.
package com.facebook.ads;

public class NativeAd {

    public void destroy() {
    }
}
