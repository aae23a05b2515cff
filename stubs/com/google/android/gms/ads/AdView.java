// Stand-in for the ad SDK's AdView (not served by any registry; the ad service is not rebuilt):
// a plain solid banner-sized box that reports an ad as loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(255, 193, 7));
    }

    /** Tells the listener, on the main thread after this returns, that an ad loaded. */
    public void loadAd(AdRequest adRequest) {
        post(new Runnable() {
            public void run() {
                if (adListener != null)
                    adListener.onAdLoaded();
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
