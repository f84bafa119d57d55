// Stand-in for the Google Mobile Ads service (not served here): its callback is never called.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
