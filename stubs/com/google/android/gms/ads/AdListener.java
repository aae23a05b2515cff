// Stand-in for the ad SDK's AdListener (not served by any registry; the ad service is not rebuilt).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
