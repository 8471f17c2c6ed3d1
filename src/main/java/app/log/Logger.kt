package app.log

import android.util.Log

/** Writes a message at an android.util.Log priority (3 debug, 6 error) under the given tag. */
object Logger {
    @JvmStatic
    fun log(priority: Int, message: String, tag: String) {
        Log.println(priority, tag, message)
    }
}
