package com.ironsource

import com.safedk.android.internal.partials.IronSourceNetworkBridge
import org.json.JSONException
import org.json.JSONObject

/**
 * Data class holding a parsed message: ad id, command and optional params.
 */
public data class MessageToNative(
    public val adId: String,
    public val command: String,
    public val params: JSONObject?
) {
    public companion object {
        /**
         * Creates a MessageToNative from a JSON string
         * @param jsonStr The JSON string to parse
         * @return MessageToNative instance
         * @throws JSONException if the JSON is invalid
         */
        @JvmStatic
        @Throws(JSONException::class)
        public fun a(jsonStr: String): MessageToNative {
            // getString throws JSONException when adId or command is absent. optJSONObject yields
            // null when params is missing or not an object.
            val json = IronSourceNetworkBridge.jsonObjectInit(jsonStr)
            // A message with no params is still valid; only adId and command are required.
            return MessageToNative(
                adId = json.getString("adId"),
                command = json.getString("command"),
                params = json.optJSONObject("params")
            )
        }
    }
}
