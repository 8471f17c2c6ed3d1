// Stand-in for the SafeDK SDK monitor's ironSource network bridge
// (com.safedk.android.internal.partials), which is not served: calls through unmonitored.
package com.safedk.android.internal.partials;

import org.json.JSONException;
import org.json.JSONObject;

public final class IronSourceNetworkBridge {

    private IronSourceNetworkBridge() {
    }

    public static JSONObject jsonObjectInit(String json) throws JSONException {
        return new JSONObject(json);
    }
}
