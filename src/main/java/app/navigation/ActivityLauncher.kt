package app.navigation

import android.content.Context
import android.content.Intent

/** Starts an activity of this app by its class. */
object ActivityLauncher {
    fun start(context: Context, activityClass: Class<*>) {
        context.startActivity(Intent(context, activityClass))
    }
}
