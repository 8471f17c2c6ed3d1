package app.navigation

import androidx.compose.foundation.pager.PagerStateImpl
import app.analytics.AnalyticsTracker as AnalyticsManager
import app.analytics.KarteTracker
import app.comments.ScrollToPageCoroutine
import app.compose.LoopPagerState
import app.enums.AnalyticsEvent
import app.episode.EpisodeClickAction
import app.settings.PointShopFragment
import app.prefs2.PrefsManager
import app.state.LoadState
import app.viewmodel.TabViewModel
import com.facebook.appevents.g_2
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import io.karte.android.tracking.Tracker
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * Lambda-style action holding several bodies.
 * The [kind] selects which action body runs.
 */
class ComicDetailAction(
    val target: Any?,
    val index: Int,
    val data: Any?,
    val kind: Int
) : () -> Any? {

    /**
     * Carousel click constructor: it always uses kind 0, with the adapter as target and the
     * clicked detail as data.
     */
    constructor(index: Int, owner: ComicDetailCarouselAdapter, detail: ComicDetail) : this(owner, index, detail, 0)

    /**
     * The argument order differs from the primary constructor because data comes before index.
     * Mixing them up still compiles when the types are loose.
     */
    constructor(target: Any?, data: Any?, index: Int, kind: Int) : this(target, index, data, kind)

    /**
     * Each kind expects fixed types in target and data. A mismatched value fails with
     * ClassCastException when invoked, not when built.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val adapter = target as ComicDetailCarouselAdapter
                val current = adapter.viewModel.pageIndexLiveData.value as Int?
                if (current != null && index == current) {
                    val callback = adapter.onItemClick
                    callback?.invoke((data as ComicDetail).coverImageUrl)
                }
                return Unit
            }
            1 -> {
                val typeImpl = target as D7.l0_2
                val javaType = typeImpl.c?.invoke() as Type?
                val componentType: Type
                if (javaType is Class<*>) {
                    // A plain Class that is not an array yields Object as the component.
                    componentType = if (javaType.isArray) javaType.componentType else Any::class.java
                } else if (javaType is GenericArrayType) {
                    // A generic array type has exactly one argument, so only index 0 is accepted.
                    if (index != 0) {
                        throw D7.o0_2("Array type has been queried for a non-0th argument: $typeImpl", 0)
                    }
                    componentType = javaType.genericComponentType
                } else {
                    if (javaType !is ParameterizedType) {
                        throw D7.o0_2("Non-generic type has been queried for arguments: $typeImpl", 0)
                    }
                    val argument = ((data as Lazy<*>).value as List<*>)[index] as Type
                    componentType = if (argument is WildcardType) {
                        // A wildcard resolves to its lower bound if it has one, else its first
                        // upper bound. So "? super T" gives T, "? extends Number" gives Number,
                        // and "?" gives Object.
                        argument.lowerBounds.firstOrNull() ?: argument.upperBounds.first()
                    } else {
                        argument
                    }
                }
                return componentType
            }
            2 -> {
                val scroll: suspend T8.e.() -> Unit = { ScrollToPageCoroutine(data as PagerStateImpl, index) }
                O8.E_2.y(target as T8.e, null, 0, scroll, 3)
                return Unit
            }
            3 -> {
                val fragment = target as PointShopFragment
                fragment.viewModel.purchase(fragment.pointProduct)
                val billingViewModel = g_2.o().billingViewModel
                billingViewModel?.purchaseRepository?.purchaseState?.i(LoadState.SUCCESS)
                AnalyticsManager.logEvent(
                    AnalyticsEvent.POINTSHOP_TOP_PURCHASE_POINT,
                    mutableMapOf<String, Any?>("point" to index, "currentpoint" to data as Int)
                )
                Tracker.track("buy", mutableMapOf<String, Any?>("point" to index))
                val billing = KarteTracker.userAttributes["billing"]
                // Only users whose attribute is the string "non_charger" are switched to
                // "charger". A missing or non-string attribute leaves the properties untouched.
                if ((billing as? String) == "non_charger") {
                    AnalyticsManager.setAttribute(3, 1, "charger")
                    AnalyticsManager.flush()
                }
                return Unit
            }
            4 -> {
                val pagerState = data as LoopPagerState
                // Wraps the looping pager position into the range of real pages.
                val page = pagerState.currentPage().mod(index)
                (target as TabViewModel).selectedTab.i(page)
                // The wrapped page is persisted. For example, page 7 with index 3 stores 1. mod
                // keeps the result non-negative, and index must not be zero.
                PrefsManager.lastSelectedTab = page
                return pagerState.currentPage().mod(index)
            }
            else -> {
                val action = target as EpisodeClickAction?
                action?.invoke(index, data as Episode)
                return Unit
            }
        }
    }
}
