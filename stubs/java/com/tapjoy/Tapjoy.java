// Stand-in for the Tapjoy offer-wall SDK (com.tapjoy), which is not served. There is no offer-wall
// service here: connecting always succeeds and placements load and show locally (see TJPlacement).
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import java.util.Hashtable;

public final class Tapjoy {

    private static boolean connected;
    private static TJLogLevel loggingLevel;
    private static Activity activity;

    private Tapjoy() {
    }

    public static void setLoggingLevel(TJLogLevel level) {
        loggingLevel = level;
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        connected = true;
        listener.onConnectSuccess();
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setActivity(Activity current) {
        activity = current;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }
}
