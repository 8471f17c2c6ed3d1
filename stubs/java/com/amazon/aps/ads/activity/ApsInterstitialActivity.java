// Stand-in for the Amazon Publisher Services interstitial activity (com.amazon.aps.ads.activity),
// which is not served. c holds the ad view shown; c() tells whether the ad draws its own close
// button; b() closes the ad.
package com.amazon.aps.ads.activity;

import android.app.Activity;
import java.lang.ref.WeakReference;

public class ApsInterstitialActivity extends Activity {

    public WeakReference<Object> c;
    public boolean useCustomClose;

    public boolean c() {
        return useCustomClose;
    }

    public void b() {
        finish();
    }
}
