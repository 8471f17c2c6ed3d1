/*
 * Handles a response for a batch of Request2 items: when the response's c is null and its d JSON
 * has success true, each request's key is passed to ThreadUtils.process in list order.
 */
package app.watchdog

import com.facebook.s_2
import com.facebook.x_2
import org.json.JSONException
import app.util.ErrorUtils
import app.constants.Request2
import app.constants.ThreadUtils

class ResponseHandler2(val items: List<Request2>, val mode: Int) : s_2 {
    public override fun a(response: x_2): Unit {
        when (this.mode) {
            // Mode 0 runs only when LogTag is not disabled in ErrorUtils and logs any non-JSON
            // failure; other modes skip that check and let such failures propagate.
            0 -> {
                val requests: List<Request2> = this.items
                val clazz = LogTag::class.java
                if (!ErrorUtils.isDisabled(clazz)) {
                    try {
                        if (response.c == null) {
                            val json = response.d
                            // getBoolean throws JSONException when success is missing or not a
                            // boolean; that exception is swallowed, so no key is processed.
                            if (json != null && json.getBoolean("success")) {
                                for (request in requests) {
                                    ThreadUtils.process(request.key)
                                }
                            }
                        }
                    } catch (e: JSONException) {
                    } catch (e: Throwable) {
                        ErrorUtils.logError(clazz, e)
                    }
                }
            }

            else -> {
                val requests: List<Request2> = this.items
                try {
                    if (response.c == null) {
                        val json = response.d
                        if (json != null && json.getBoolean("success")) {
                            for (request in requests) {
                                ThreadUtils.process(request.key)
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            }
        }
    }
}
