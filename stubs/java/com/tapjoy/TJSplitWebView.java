// Stand-in for the Tapjoy SDK's offer-wall web view (com.tapjoy), which is not served. The app's
// dialog listener hands it the clicks of the dialog it opened; a click closes the dialog.
package com.tapjoy;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.FrameLayout;

public class TJSplitWebView extends FrameLayout {

    public TJSplitWebView(Context context) {
        super(context);
    }

    public void b(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
