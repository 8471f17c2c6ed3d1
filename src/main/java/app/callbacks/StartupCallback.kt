package app.callbacks

import app.capi.LiveDataUtils
import app.purchase.AppStartupManager
import app.purchase.AppStartupResultHandler
import app.purchase.VersionCheckCoroutine
import app.state.NetworkManager

/**
 * A startup step that runs once the step before it has answered. Kind 18 checks the app version:
 * a CheckVersionResponse goes to the version handler (AppStartupResultHandler 0), which moves the
 * startup on; an error goes to its error handler (AppStartupResultHandler 2).
 */
class StartupCallback(private val owner: AppStartupManager, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            18 -> {
                val result = NetworkManager.request(
                    VersionCheckCoroutine(AppStartupResultHandler(owner, 2), null),
                    { response: Any? -> response },
                    silent = true
                )
                LiveDataUtils.observeResponse(result, AppStartupResultHandler(owner, 0))
            }
            else -> throw IllegalArgumentException("StartupCallback: unknown kind $kind")
        }
    }
}
