/*
 * Packs one of three UI actions into a single reusable zero-argument callback, so the caller
 * stores the action kind, an integer and up to three untyped objects instead of keeping a separate
 * closure for each use. When called, the object casts those slots to the types its kind expects
 * and acts on them. It either passes a clicked item to a handler, or records a pager page and
 * scrolls to it, or sends a screen view to Firebase and Karte and then replays queued analytics
 * events. The slots are not checked when the object is built, so a wrong object in a slot fails
 * only when the callback runs.
 */
package app.home.block

import android.os.Bundle
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.purchase.ApiLookups
import app.ranking.ui.scrollToPageSuspend
import com.calvotor.mage2.generated.model.Block
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.karte.android.tracking.Tracker
import app.magazine.ui.ComicItemData
import kotlin.jvm.internal.Lambda
import app.analytics.AnalyticsTracker
import tracking.FirebaseTracker

/**
 * Shared no-argument callback; [kind] selects whether it forwards an item click,
 * scrolls a pager to a page or reports a screen view.
 */
class ScreenAction(
    @JvmField val index: Int,
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Lambda<Any>(0), () -> Any {

    /**
     * Builds the item-click form (kind 0), with the handler in first, the block in second and the
     * item data in third; the other kinds are built through the primary constructor.
     */
    constructor(
        onItemClick: (Block, Any?) -> Any?,
        block: Block,
        comicItemData: ComicItemData,
        index: Int
    ) : this(index, 0, onItemClick, block, comicItemData)

    /**
     * The casts cannot be checked because function types lose their generic parameters at runtime,
     * so a slot of the wrong type throws ClassCastException on invoke, or, for the handler, when
     * it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // Only 0 and 1 have their own branch; any other kind value, negative or large, takes the
        // screen-view branch.
        when (kind) {
            0 -> {
                // index selects the item from the data in third, and that item goes to the handler
                // together with the block.
                val item = (third as ComicItemData).get(index)
                (first as (Block, Any?) -> Any?).invoke(second as Block, item)
                // The result is Unit whatever the handler returns, because the callback's return
                // type is Any.
                return Unit
            }
            1 -> {
                // In this kind, index is the target page number.
                val page = index
                (first as MutableState<Int>).value = page
                // The pager is read into a local once so the coroutine captures the cast value.
                val pagerState = third as PagerState
                (second as CoroutineScope).launch { scrollToPageSuspend(pagerState, page) }
                // launch returns right away, so this returns before the scroll has finished.
                return Unit
            }
            else -> {
                // first must hold the AnalyticsTracker that replays the queued events below.
                val analyticsTracker = first as AnalyticsTracker
                // In this kind, index is the screen number, used both for the name lookup and for
                // the title.
                val screen = index
                val bundle = Bundle()
                // The screen name is looked up from the same number that later picks the Karte
                // title, so both trackers get the same name.
                bundle.putString("screen_name", ApiLookups.getScreenName(screen))
                // The class comes from whatever object is in second; if second is null, a null
                // string is stored under this key.
                bundle.putString("screen_class", second?.toString())
                // If analytics is null, the Firebase event is skipped without error, and the Karte
                // view and event replay below still run.
                FirebaseTracker.analytics?.logEvent("screen_view", bundle)

                // The same lookup as for the Firebase bundle, done again for Karte.
                val screenName = ApiLookups.getScreenName(screen)
                // Karte view title for each screen
                val title = when (screen) {
                    // Titles exist for screens 1 to 67 only; any other number, 0 for example,
                    // reaches the throwing else.
                    1 -> "\u30c8\u30c3\u30d7"
                    2 -> "\u30c1\u30e5\u30fc\u30c8\u30ea\u30a2\u30eb"
                    3 -> "\u30d8\u30eb\u30d7"
                    4 -> "\u30e9\u30f3\u30ad\u30f3\u30b0\u30c8\u30c3\u30d7"
                    5 -> "\u30a4\u30d9\u30f3\u30c8\u30c8\u30c3\u30d7"
                    6 -> "\u9023\u8f09\u30c8\u30c3\u30d7"
                    7 -> "\u672c\u68da_\u304a\u6c17\u306b\u5165\u308a"
                    8 -> "\u304a\u6c17\u306b\u5165\u308a_\u5168\u3066"
                    9 -> "\u304a\u6c17\u306b\u5165\u308a_\u7121\u6599\u914d\u4fe1"
                    10 -> "\u304a\u6c17\u306b\u5165\u308a_\u30c1\u30e3\u30fc\u30b8\u5b8c\u4e86"
                    11 -> "\u304a\u6c17\u306b\u5165\u308a_\u6709\u6599\u66f4\u65b0"
                    12 -> "\u304a\u6c17\u306b\u5165\u308a_\u65b0\u520a\u767a\u58f2"
                    13 -> "\u304a\u6c17\u306b\u5165\u308a_\u3042\u306a\u305f\u3078\u306e\u30aa\u30b9\u30b9\u30e1"
                    14 -> "\u672c\u68da_\u8cfc\u5165\u4f5c\u54c1TOP"
                    15 -> "\u672c\u68da_\u8cfc\u5165\u4f5c\u54c1_\u4f5c\u54c1\u30bf\u30d6"
                    16 -> "\u672c\u68da_\u8cfc\u5165\u4f5c\u54c1_\u5358\u884c\u672c\u30bf\u30d6"
                    17 -> "\u672c\u68da_\u95b2\u89a7\u5c65\u6b74"
                    18 -> "\u30de\u30a4\u30da\u30fc\u30b8\u30c8\u30c3\u30d7"
                    19 -> "\u30dd\u30a4\u30f3\u30c8\u8cfc\u5165"
                    20 -> "\u30de\u30a4\u30da\u30fc\u30b8_\u304a\u77e5\u3089\u305b"
                    21 -> "\u30de\u30a4\u30da\u30fc\u30b8_\u95b2\u89a7\u5c65\u6b74"
                    22 -> "\u65b0\u520a\u4e00\u89a7_\u8868\u793a"
                    23 -> "\u30de\u30a4\u30da\u30fc\u30b8_\u8cfc\u5165\u4f5c\u54c1"
                    24 -> "\u30de\u30a4\u30da\u30fc\u30b8_\u8cfc\u5165\u4f5c\u54c1_\u4f5c\u54c1\u8a73\u7d30"
                    25 -> "\u30de\u30a4\u30da\u30fc\u30b8_\u8cfc\u5165\u4f5c\u54c1_\u4f5c\u54c1\u8a73\u7d30_\u5358\u884c\u672c\u30bf\u30d6"
                    26 -> "\u30dd\u30c3\u30d7\u30a2\u30c3\u30d7"
                    27 -> "\u30de\u30ac\u30b8\u30f3\u30c8\u30c3\u30d7"
                    28 -> "\u30de\u30ac\u30b8\u30f3_\u8cfc\u5165\u5b8c\u4e86_OK"
                    29 -> "\u30de\u30ac\u30b8\u30f3_\u5b9a\u671f\u8cfc\u8aad"
                    30 -> "\u30de\u30ac\u30b8\u30f3_\u5b9a\u671f\u8cfc\u8aad\u753b\u9762_\u8cfc\u8aad\u5b8c\u4e86_OK"
                    31 -> "\u30de\u30ac\u30b8\u30f3_\u63b2\u8f09\u4f5c\u54c1\u4e00\u89a7"
                    32 -> "\u30de\u30ac\u30b8\u30f3_\u30d0\u30c3\u30af\u30ca\u30f3\u30d0\u30fc"
                    33 -> "\u30de\u30f3\u30ac\u30d3\u30e5\u30fc\u30ef\u30fc_\u8d77\u52d5"
                    34 -> "\u30de\u30f3\u30ac\u30d3\u30e5\u30fc\u30ef\u30fc_\u30de\u30f3\u30ac\u30d5\u30a1\u30a4\u30eb\u6700\u7d42\u30da\u30fc\u30b8"
                    35 -> "\u30de\u30f3\u30ac\u30d3\u30e5\u30fc\u30ef\u30fc_\u81ea\u793e\u5e83\u544a"
                    36 -> "\u30de\u30f3\u30ac\u5358\u884c\u672c\u30d3\u30e5\u30fc\u30ef\u30fc_\u8d77\u52d5"
                    37 -> "\u30de\u30f3\u30ac\u30d3\u30e5\u30fc\u30ef\u30fc_\u5358\u884c\u672c_\u76ee\u6b21"
                    38 -> "\u30de\u30f3\u30ac\u30d3\u30e5\u30fc\u30ef\u30fc_\u8aad\u4e86"
                    39 -> "\u4f5c\u54c1\u8a73\u7d30"
                    40 -> "\u4f5c\u54c1\u8a73\u7d30_\u5358\u884c\u672c\u30bf\u30d6"
                    41 -> "\u8a71\u8aad\u307f\u4e00\u89a7"
                    42 -> "\u4f5c\u54c1\u8a73\u7d30_\u307e\u3068\u3081\u8cb7\u3044\u753b\u9762"
                    43 -> "\u4f5c\u54c1\u8a73\u7d30_\u4f5c\u54c1\u8a73\u7d30\u30ea\u30f3\u30af_\u4f5c\u54c1\u8a73\u7d30\u60c5\u5831\u753b\u9762\u3092\u8868\u793a\u3057\u305f"
                    44 -> "\u4f5c\u54c1\u8a73\u7d30_\u5358\u884c\u672c\u30bf\u30d6_\u307e\u3068\u3081\u8cb7\u3044\u753b\u9762\u3092\u8868\u793a\u3057\u305f"
                    45 -> "\u4f5c\u54c1\u8a73\u7d30_\u5358\u884c\u672c\u30bf\u30d6_\u5358\u884c\u672c\u4e00\u89a7\u753b\u9762\u3092\u8868\u793a\u3057\u305f"
                    46 -> "\u4f5c\u54c1\u8a73\u7d30_\u5358\u884c\u672c\u30bf\u30d6_\u5358\u884c\u672c\u8a73\u7d30\u753b\u9762\u3092\u8868\u793a\u3057\u305f"
                    47 -> "\u4f5c\u54c1\u691c\u7d22"
                    48 -> "\u4f5c\u54c1\u691c\u7d22_\u7d50\u679c0\u4ef6"
                    49 -> "\u3059\u3079\u3066\u306e\u4f5c\u54c1\u3092\u898b\u308b"
                    50 -> "\u8cfc\u5165\u30c0\u30a4\u30a2\u30ed\u30b0"
                    51 -> "\u30ed\u30b0\u30a4\u30f3\u30dc\u30fc\u30ca\u30b9"
                    52 -> "\u975e\u5bfe\u5fdcOS\u306e\u4e88\u544a\u307e\u305f\u306f\u544a\u77e5"
                    53 -> "\u5f37\u5236\u30a2\u30c3\u30d7\u30c7\u30fc\u30c8"
                    54 -> "\u30ac\u30c1\u30e3"
                    55 -> "PUSH\u8aac\u660e\u753b\u9762"
                    56 -> "\u30de\u30a4\u30da\u30fc\u30b8_\u30d7\u30ed\u30d5\u30a3\u30fc\u30eb"
                    57 -> "\u30de\u30a4\u30da\u30fc\u30b8_\u30a2\u30a4\u30b3\u30f3\u8a2d\u5b9a"
                    58 -> "\u30de\u30a4\u30da\u30fc\u30b8_\u30b3\u30e1\u30f3\u30c8\u5c65\u6b74 "
                    59 -> "\u8a71\u30b3\u30e1\u30f3\u30c8TOP"
                    60 -> "\u8a71\u30b3\u30e1\u30f3\u30c8_\u30b3\u30e1\u30f3\u30c8\u6295\u7a3f"
                    61 -> "\u8a71\u30b3\u30e1\u30f3\u30c8_\u30b3\u30e1\u30f3\u30c8\u6295\u7a3f_\u6295\u7a3f\u5185\u5bb9\u78ba\u8a8d"
                    62 -> "\u30a2\u30ab\u30a6\u30f3\u30c8BAN\u753b\u9762"
                    63 -> "\u5358\u884c\u672c\u8cfc\u5165\u30c0\u30a4\u30a2\u30ed\u30b0\u3092\u898b\u308b"
                    64 -> "\u5358\u884c\u672c\u307e\u3068\u3081\u8cb7\u3044\u8cfc\u5165\u30c0\u30a4\u30a2\u30ed\u30b0\u3092\u898b\u308b"
                    65 -> "\u4f5c\u54c1\u8a73\u7d30_\u5358\u884c\u672c\u30bf\u30d6_\u8cfc\u5165\u4e88\u7d04\u30c0\u30a4\u30a2\u30ed\u30b0\u8868\u793a"
                    66 -> "\u4f5c\u54c1\u8a73\u7d30_\u5358\u884c\u672c\u4e00\u89a7_\u8cfc\u5165\u4e88\u7d04\u30c0\u30a4\u30a2\u30ed\u30b0\u8868\u793a"
                    67 -> "\u4f5c\u54c1\u8a73\u7d30_\u5358\u884c\u672c\u8a73\u7d30_\u8cfc\u5165\u4e88\u7d04\u30c0\u30a4\u30a2\u30ed\u30b0\u8868\u793a"
                    else -> throw NullPointerException()
                }
                // Runs only for screens 1 to 67. With screen 68, for example, the Firebase event
                // above has already been sent, but the throw skips this view and the event replay.
                Tracker.view(screenName, title)

                // Flush events queued before the screen view was sent (over a copy: logEvent queues them
                // again while Firebase is not started)
                val pendingEvents = AnalyticsTracker.pendingEvents
                // Each queued event is sent again with its own name and parameters through the
                // tracker from first.
                for (event in pendingEvents.toList()) {
                    analyticsTracker.logEvent(event.name, event.params)
                }
                // The clear runs after the loop, so it empties every entry the list holds at this
                // point, whether it was queued before this call or during the loop.
                pendingEvents.clear()
                // The result is Unit because the callback's return type is Any.
                return Unit
            }
        }
    }
}
