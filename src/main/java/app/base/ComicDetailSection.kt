package app.base

import app.purchase.AppStartupManager
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.CoroutineScope

/**
 * The block that FragmentResultHandler kind 0 runs once it has opened the activity's pending link:
 * the link is handled, so it is cleared, and the start goes on as it does without a link (event 9).
 */
internal class ComicDetailSection(private val host: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.stateHolder.pendingUri = null
        AppStartupManager.sendEvent(MageApplication.mageApplication.startupController, 9)
    }
}
