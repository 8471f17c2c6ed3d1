// Stand-in for the Unity Ads web-view container (com.unity3d.ads.adplayer), which is not served.
// There is no ad page in it: insets pass through unchanged and touches are left to the view.
package com.unity3d.ads.adplayer;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.core.view.WindowInsetsCompat;

public class AndroidWebViewContainer extends FrameLayout {

    public AndroidWebViewContainer(Context context) {
        super(context);
    }

    public static boolean a(AndroidWebViewContainer container, View view, MotionEvent event) {
        return false;
    }

    public static WindowInsetsCompat b(AndroidWebViewContainer container, View view, WindowInsetsCompat insets) {
        return insets;
    }
}
