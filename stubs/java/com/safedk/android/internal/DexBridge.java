// Stand-in for the SafeDK SDK monitor's application hook (com.safedk.android.internal), which is not
// served. There is no monitor to start, so the hook only logs.
package com.safedk.android.internal;

import android.content.Context;
import com.safedk.android.utils.Logger;

public final class DexBridge {

    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context application) {
        Logger.d("appClassOnCreateBefore " + application.getClass().getName());
    }
}
