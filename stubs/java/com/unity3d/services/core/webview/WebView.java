// Stand-in for the Unity Ads web view (com.unity3d.services.core.webview), which is not served.
// Insets pass through unchanged.
package com.unity3d.services.core.webview;

import android.content.Context;
import android.view.View;
import androidx.core.view.WindowInsetsCompat;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public static WindowInsetsCompat a(WebView webView, View view, WindowInsetsCompat insets) {
        return insets;
    }
}
