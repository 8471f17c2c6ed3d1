/*
 * Turns a single argument from the search top screen into an action: a query string opens
 * SearchResultFragment with search_type 1, a list installs the fragment's onIndexSelected
 * callback, and a title id opens TitleDetailFragment. Both navigating branches go through the
 * host's dialogHost with the same flags and then record analytics events keyed by the argument.
 */
package app.search

import android.os.Bundle

import app.comic.model.BundleFactory
import app.content2.RecommendTitleRepository

import app.enums.AnalyticsEvent

import app.navigation.FragmentNavigator

import app.titledetail2.TitleDetailFragment

import kotlin.jvm.internal.Lambda

/**
 * One-argument callbacks of the search top screen, chosen by [callbackType]:
 * 0 opens the results for a typed query, 1 installs the index-selection
 * callback for a non-empty list, any other value opens a title's detail screen.
 */
class SearchScreenCallbacks(
    @JvmField val host: SearchFragment,
    @JvmField val callbackType: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?): Unit {
        when (callbackType) {
            0 -> {
                val query = p1 as String
                val args = Bundle().apply {
                    putInt("search_type", 1)
                    putString("search_word", query)
                }
                val dest = SearchResultFragment().apply { arguments = args }
                // When dialogHost is null, navigation is skipped, but the analytics event below is
                // still recorded.
                host.dialogHost?.let { dialog ->
                    FragmentNavigator.navigate(dialog, dest, false, false, 6)
                }
                host.trackEvent(
                    AnalyticsEvent.SEARCH_TOP_CLICK_SEARCH,
                    mapOf("searchstring" to query)
                )
            }
            1 -> {
                val list = p1 as List<*>?
                if (list != null && list.isNotEmpty()) {
                    host.onIndexSelected = app.callback2.DispatchLambda(5, list, host)
                }
            }
            else -> {
                // Any Number is accepted; for example, a Long 42L yields title id 42.
                val titleId = (p1 as Number).toInt()
                val args = BundleFactory.create(titleId, -1, "title_id", "episode_id_to_jump_first")
                // These keys are added to the bundle that BundleFactory returns, before it becomes
                // the detail fragment's arguments.
                args.putInt("ticket_notice", 0)
                args.putInt("transition_source", 1)
                args.putInt("tab_id", 0)
                args.putBoolean("is_point_present_episode_on_top", false)
                args.putInt("comic_id_to_jump_first", -1)
                args.putBoolean("transition_from_reservation_push_notification", false)
                val dest = TitleDetailFragment().apply { arguments = args }
                host.dialogHost?.let { dialog ->
                    FragmentNavigator.navigate(dialog, dest, false, false, 6)
                }
                host.trackEvent(
                    AnalyticsEvent.SEARCH_TOP_CLICK_TITLE,
                    mapOf("title" to titleId)
                )
                // One click records two events, search-top and recommend, both keyed by the same
                // title id. After that, the repository held by recommendRepoLazy is cast and asked
                // to prefetch for this id; the cast throws if the value is of another type.
                host.trackEvent(
                    AnalyticsEvent.RECOMMEND_CLICK_TITLE,
                    mapOf("title" to titleId)
                )
                (host.viewModel.recommendRepoLazy.value as RecommendTitleRepository).prefetchNewTitles(titleId)
            }
        }
    }
}
