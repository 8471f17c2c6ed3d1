/*
 * Handles lounge event URIs in two stages. The kind-1 instance, registered for lounge/event,
 * passes the URI to EventManager.resolveEventUrl with a kind-0 instance as the callback. The
 * kind-0 instance receives the resolved URI, appends a tracking query and hands it back to the
 * app's event tracker on the main thread.
 */
package app.bookshelf.ui

import android.content.Context
import android.net.Uri
import app.lounge.EmptyFragment
import app.navigation.FragmentNavigator
import app.purchase.EventManager
import app.purchase.UriRouter as PurchaseUriRouter
import app.imageload.DateUtility as UrlQueryBuilder
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoungeUriHandler(
    private val router: UriRouter,
    private val opener: PurchaseUriRouter,
    private val kind: Int,
) : (Uri?) -> Unit {

    override fun invoke(uri: Uri?) {
        when (kind) {
            1 -> {
                // Throws on a null URI; only the kind-0 branch accepts null.
                val eventUri = uri!!
                MageApplication.getInstance().appScope.launch(Dispatchers.Main) {
                    // The callback shares this handler's router and opener, so the resolved result
                    // lands in the else branch below.
                    EventManager.resolveEventUrl(eventUri, LoungeUriHandler(router, opener, 0))
                }
            }
            else -> {
                val eventUri = uri
                if (eventUri != null) {
                    val (scheme, host) = PurchaseUriRouter.parseUriKey(eventUri)
                    // A result still keyed lounge/event is dropped rather than handed to the
                    // tracker, which has the kind-1 form of this handler registered under that
                    // key.
                    if (scheme == "lounge" && host == "event") {
                        return
                    }

                    val activity = (router.activityRef.get() as? Context) ?: return
                    // True when the scheme is null or does not start with '#'.
                    val queryFlag =
                        eventUri
                            .getScheme()
                            ?.startsWith('#') != true

                    MageApplication.getInstance().appScope.launch(Dispatchers.Main) {
                        MageApplication.getInstance().eventTracker.handleUriString(
                            activity,
                            UrlQueryBuilder.appendTrackingQuery(
                                eventUri.toString(),
                                queryFlag
                            )
                        )
                    }
                } else {
                    // A null result opens an EmptyFragment instead, as long as the activity is
                    // still alive.
                    router.activityRef.get()
                        .let { it as DialogHost? }
                        ?.let { activity -> FragmentNavigator.navigateTo(activity, EmptyFragment(), false, true, 2) }
                }
            }
        }
    }
}
