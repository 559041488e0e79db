// Stand-in for Facebook Audience Network (not rebuilt here): only named as a field type.
package com.facebook.ads;

public class AdView {
}
