/*
 * Reacts to a fragment result and reports the outcome to the app's startup controller as numbered
 * events. Type 0 opens the pending URI from the host's state holder with an ACTION_VIEW intent,
 * then launches ComicDetailSection in the app scope on the main dispatcher. With no pending URI,
 * it sends event 9. Any other type reads the bundle's result code: -2 logs an offline event, sends
 * event 7 and returns to MainActivity, and anything else sends event 9.
 */
package app.base

import app.navigation.ActivityLauncher
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.enums.AnalyticsEvent
import app.purchase.AppStartupManager
import com.safedk.android.utils.Logger
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FragmentResultHandler(
    activity: BaseActivity,
    private val type: Int
) : FragmentResultListener {

    private val host = activity

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (type) {
            0 -> {
                // The nullable cast lets a missing pending URI fall through to the event-9 branch
                // instead of throwing.
                val uri = host.stateHolder.pendingUri as Uri?
                if (uri != null) {
                    startActivityWithSafeDk(host, Intent(Intent.ACTION_VIEW, uri))
                    MageApplication.mageApplication.appScope.launch(
                        Dispatchers.Main,
                        block = ComicDetailSection(host)
                    )
                } else {
                    AppStartupManager.sendEvent(
                        MageApplication.mageApplication.startupController, 9
                    )
                }
            }
            else -> {
                if (bundle.getInt("fragment_result_code") == -2) {
                    host.logEvent(AnalyticsEvent.TOP_TOP_OFFLINE)
                    AppStartupManager.sendEvent(
                        MageApplication.mageApplication.startupController,
                        7
                    )
                    // A host that already is MainActivity stays open, so no second copy is started
                    // and the host is not finished.
                    if (host !is MainActivity) {
                        ActivityLauncher.start(
                            host,
                            MainActivity::class.java
                        )
                        host.finish()
                    }
                } else {
                    AppStartupManager.sendEvent(
                        MageApplication.mageApplication.startupController, 9
                    )
                }
            }
        }
    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored
        @JvmStatic
        fun startActivityWithSafeDk(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
