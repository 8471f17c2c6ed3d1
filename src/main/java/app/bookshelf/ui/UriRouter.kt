/*
 * Builds the app's deep-link routing: constructing a UriRouter registers handlers on the
 * application's event tracker so that incoming URIs open the matching screen. The shared routes
 * table is registered first, each entry through a RouteTransitionHandler bound to this router.
 * After it come the special cases for viewer, search results, bookshelf, lounge events and
 * terminal settings, plus scheme-level handlers for http and https. Handlers reach the screen only
 * through activityRef, so they read the activity at the moment a URI arrives.
 */
package app.bookshelf.ui

import androidx.fragment.app.FragmentManager
import app.comic.model.SaleFilter
import app.common.SimpleFragmentFactory
import app.factory.SearchFragmentFactory
import app.menu.MenuFragmentFactory
import app.mypage.MyPageFragmentFactory
import app.newcomic.NewComicFragmentFactory
import app.purchase.UriCallback
import app.screen.ScreenFragmentFactory
import app.search.SearchFragment
import app.shop.PurchaseFragmentFactory
import app.title.TitleFragmentFactory
import app.transition.RouteTransitionHandler
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.app.MageApplication
import java.lang.ref.WeakReference

class UriRouter(
    activity: MainActivity,
    val fragmentManager: FragmentManager,
) {

    /**
     * Held weakly so the handlers registered on the application-wide tracker do not keep
     * MainActivity alive. The handlers in this package call get() when invoked and skip the screen
     * change on null.
     */
    val activityRef = WeakReference(activity)

    /**
     * Registration runs on every construction, binding fresh handlers to this router and its
     * activity.
     */
    init {
        with(MageApplication.getInstance().eventTracker) {
            for (route in routes) {
                val transition = route

                registerHandler(
                    transition.host,
                    transition.path,
                    RouteTransitionHandler(1, transition, this@UriRouter),
                )
            }
            // Viewer and terminal_setting links go to the click handlers named on
            // ShelfActionHandler, not to a handler bound to this router.
            registerHandler(
                "viewer",
                "",
                ShelfActionHandler.deepLinkClick,
            )
            registerHandler(
                "search",
                "result",
                UriRouteHandler(this@UriRouter, 0),
            )
            registerHandler(
                "bookshelf",
                "",
                UriRouteHandler(this@UriRouter, 1),
            )
            // Inside with, this is the event tracker, so the lounge handler receives the tracker
            // as its opener.
            registerHandler(
                "lounge",
                "event",
                LoungeUriHandler(this@UriRouter, this, 1),
            )
            // One kind-2 handler, whose else branch opens the URL string, serves both web schemes.
            // The two forwarders differ only in kind and pass URIs through unchanged. They are
            // stored in schemeHandlers by scheme instead of being registered by host and path.
            UriRouteHandler(this@UriRouter, 2)
                .let {
                    UriForwarder(it, 0)
                        .let {
                            UriCallback(1, it)
                                .let {
                                    schemeHandlers.put("http", it)
                                }
                        }

                    UriForwarder(it, 1)
                        .let {
                            UriCallback(1, it)
                                .let {
                                    schemeHandlers.put("https", it)
                                }
                        }
                }

            registerHandler(
                "terminal_setting",
                "",
                ShelfActionHandler.settingsClick,
            )
        }
    }

    /**
     * routes lives in the companion, so its factory objects are built once per process and shared
     * by every UriRouter. A change to a factory's fields, such as selectedIndex or saleFilter, is
     * seen by every router holding it.
     */
    companion object {
        val routes =
            arrayOf(
                UriTransitionData(
                    "top",
                    "",
                    ScreenFragmentFactory(9),
                ),
                UriTransitionData(
                    "ranking",
                    "",
                    SimpleFragmentFactory(6)
                        .apply {
                            // ranking and gacha_start both use SimpleFragmentFactory but differ by
                            // constructor argument and selectedIndex, which is -1 here and 0
                            // there.
                            selectedIndex = -1
                        },
                ),
                UriTransitionData(
                    "lounge",
                    "",
                    MenuFragmentFactory(9),
                ),
                UriTransitionData(
                    "serials",
                    "",
                    ScreenFragmentFactory(7),
                ),
                UriTransitionData(
                    "favorite",
                    "",
                    SimpleFragmentFactory(),
                ),
                UriTransitionData(
                    "mypage",
                    "",
                    MyPageFragmentFactory(12),
                ),
                UriTransitionData(
                    "purchase",
                    "",
                    PurchaseFragmentFactory(2)
                        .apply {
                            saleFilter = SaleFilter.ANY
                        },
                ),
                UriTransitionData(
                    "notice",
                    "",
                    ScreenFragmentFactory(12),
                ),
                UriTransitionData(
                    "help",
                    "",
                    MenuFragmentFactory(11),
                ),
                UriTransitionData(
                    "profile",
                    "",
                    MenuFragmentFactory(12),
                ),
                UriTransitionData(
                    "title",
                    "",
                    TitleFragmentFactory(),
                ),
                UriTransitionData(
                    "store",
                    "episode",
                    TitleFragmentFactory(),
                ),
                UriTransitionData(
                    "search",
                    "",
                    SearchFragmentFactory(SearchFragment::class),
                ),
                UriTransitionData(
                    "newcomic",
                    "",
                    NewComicFragmentFactory(),
                ),
                UriTransitionData(
                    "gacha_start",
                    "",
                    SimpleFragmentFactory(3)
                        .apply {
                            selectedIndex = 0
                        },
                ),
                UriTransitionData(
                    "sharetitle",
                    "",
                    TitleFragmentFactory(),
                ),
                UriTransitionData(
                    "gentmtitle",
                    "",
                    TitleFragmentFactory(),
                ),
                UriTransitionData(
                    "bookcase",
                    "",
                    SimpleFragmentFactory()
                )
            )
    }
}
