/*
 * Routes callbacks from the top screen to navigation, analytics and view model work, choosing the
 * branch by the case index fixed at construction. Each case casts the untyped argument to the type
 * it expects, so a handler given another argument type fails with a cast error. The fallback case
 * receives the order list, builds the content adapter and wires its click slots to new instances
 * of this class and of the other click classes, so one instance creates the rest. Navigation
 * happens only when a dialog host is found; tracking in most cases runs either way.
 */
package app.top

import app.analytics.AnalyticsTracker
import app.banner.list.TopContentAdapter
import app.bookshelf.ui.DialogHost
import app.callback2.DispatchLambda
import app.capi.LiveDataUtils
import app.comic.model.BundleFactory
import app.enums.AnalyticsEvent
import app.filter2.RankingFragment
import app.navigation.FragmentNavigator
import app.purchase.LoginBonusManager
import app.titledetail2.TitleDetailFragment
import app.viewmodel.NavigationRequest
import app.webview.BaseFragment
import android.os.Bundle
import android.view.View
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.ComicReservation
import com.calvotor.mage2.generated.model.Order
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Lambda

class TopActionHandler(
    private val fragment: TopFragment,
    private val caseIndex: Int,
) : Lambda<Unit>(1),
    Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        val fragment = fragment
        when (caseIndex) {
            // Case 0, wired to onRankingButtonClick: the argument is a rank id. The click is
            // tracked before the host check, so it is logged even when no RankingFragment can be
            // pushed.
            0 -> {
                val rankId = (obj as Number).toInt()
                fragment.trackEvent(AnalyticsEvent.TOP_RANK_CLICK_MORE, null)
                fragment.dialogHost()?.let { host ->
                    val args =
                        Bundle().apply {
                            putInt("rank_id", rankId)
                        }
                    FragmentNavigator.pushFragment(host, RankingFragment().apply { arguments = args }, false, false, 6)
                }
            }

            // Case 1, wired to onNewComicScheduleItemClick: opens title detail for the
            // reservation, then tracks title and volume even when there was no host to navigate
            // with.
            1 -> {
                val reservation = obj as ComicReservation
                fragment.dialogHost()?.let { host ->
                    val titleId = reservation.titleId
                    val comicId = reservation.comicId
                    val args =
                        BundleFactory.ofInts(titleId, -1, "title_id", "episode_id_to_jump_first").apply {
                            putInt("ticket_notice", 0)
                            putInt("transition_source", 0)
                            putInt("tab_id", 2)
                            putBoolean("is_point_present_episode_on_top", false)
                            putInt("comic_id_to_jump_first", comicId)
                            putBoolean("transition_from_reservation_push_notification", false)
                        }
                    FragmentNavigator.pushFragment(host, TitleDetailFragment().apply { arguments = args }, false, false, 6)
                }
                val volume = reservation.volume
                fragment.trackEvent(AnalyticsEvent.TOP_RES_COMIC_BLOCK, mapOf("title" to reservation.titleId, "volume" to volume))
            }
            // Case 2, wired to onViewedHistoryItemClick: opens through TopFragment.openTitle, that
            // is episode -1 and the point-present flag off, and tracks afterwards.
            2 -> {
                val titleId = (obj as Number).toInt()
                TopFragment.openTitle(fragment, titleId)
                fragment.trackEvent(AnalyticsEvent.TOP_BROWSE_HISTORY_CLICK_TITLE, mapOf("title" to titleId))
            }
            // Case 3, wired to onHeaderRightButtonClick: the query string is tracked only when it
            // equals some AnalyticsEvent code exactly, with the request's extras. A null or
            // unmatched query string tracks nothing, but the URI is still handled.
            3 -> {
                val request = obj as NavigationRequest
                request.queryString
                    ?.let { queryString ->
                        AnalyticsEvent.values().firstOrNull { anEvent -> anEvent.code == queryString }
                            ?.let { event -> AnalyticsTracker.track(event, request.extras) }
                    }
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                MageApplication.getInstance().eventTracker.handleUriString(fragment.requireContext(), request.uriString)
            }
            // Case 4, wired to onRankingItemClick: unlike the other cases it takes the host by
            // casting the activity to DialogHost instead of calling dialogHost(). Its arguments
            // match openTitleDetail with episode -1 and the flag off.
            4 -> {
                val title = obj as Title
                val titleId = title.titleId
                fragment.trackEvent(AnalyticsEvent.TOP_RANK_CLICK_TITLE, mapOf("title" to titleId))
                (fragment.activity as? DialogHost)?.let { host ->
                    val args =
                        BundleFactory.ofInts(titleId, -1, "title_id", "episode_id_to_jump_first").apply {
                            putInt("ticket_notice", 0)
                            putInt("transition_source", 0)
                            putInt("tab_id", 0)
                            putBoolean("is_point_present_episode_on_top", false)
                            putInt("comic_id_to_jump_first", -1)
                            putBoolean("transition_from_reservation_push_notification", false)
                        }
                    FragmentNavigator.pushFragment(host, TitleDetailFragment().apply { arguments = args }, false, false, 6)
                }
            }
            // Case 5, wired to onRankingTabClick: only tracks the selected tab index under the key
            // ranktab.
            5 -> {
                val tabIndex = (obj as Number).toInt()
                val fragment2 = fragment
                fragment2.trackEvent(AnalyticsEvent.TOP_RANK_SELECT_TAB, mapOf("ranktab" to tabIndex))
            }
            // Case 6, wired to onMiniGameButtonClick: logs two events and then hands the clicked
            // string to the mini game controller as its dialog image URL.
            6 -> {
                val str = obj as String
                val fragment2 = fragment
                fragment2.trackEvent(AnalyticsEvent.TOP_TOP_CLICK_VIDEOAD, null)
                fragment2.trackEvent(AnalyticsEvent.CLICK_VIDEO_AD, null)
                fragment2.miniGameController().dialogImageUrl.value = str
            }
            // Case 7, wired to onTodayTitleItemClick: tracks first and then opens the title, the
            // reverse of case 2.
            7 -> {
                val titleId = (obj as Number).toInt()
                fragment.trackEvent(AnalyticsEvent.TOP_UPDATE_CLICK_TITLE, mapOf("title" to titleId))
                TopFragment.openTitle(fragment, titleId)
            }
            // Case 8, observed on LoginBonusManager.dismissedLiveData: false does nothing. True
            // updates the page state with 1 and logs one OK event per received bonus id, so two
            // ids give two events.
            8 -> {
                val bonused = (obj as Boolean)
                if (bonused) {
                    BaseFragment.updatePageState(fragment, 1)
                    // TopFragment.onResume clears receivedIds, so only ids received since the last
                    // resume are logged here.
                    val bonusIds = LoginBonusManager.receivedIds.iterator()
                    while (bonusIds.hasNext()) {
                        val bonusId = (bonusIds.next() as Number).toInt()
                        AnalyticsTracker.track(AnalyticsEvent.LOGINBONUS_TOP_CLICK_OK, mapOf("bonus" to bonusId))
                    }
                }
            }
            else -> {
                // Fallback case, observed on viewModel.orders: an empty list returns early and
                // leaves the current adapter and container visibility as they were.
                val orderList = obj as List<*>
                if (orderList.isEmpty()) {
                    return
                }
                // Every element is cast to Order while scanning. any stops at the first match, so
                // an element of another type throws only if the scan reaches it.
                if (orderList.any { order -> (order as Order).key == "viewed_history" }) {
                    val viewModel = fragment.viewModel
                    // The viewed history is only loaded the first time its block appears
                    if (viewModel.isEmpty) {
                        // The loadPage(10) request is wrapped as a mediator and registered with
                        // loadingTracker. isEmpty is cleared as soon as the request is started,
                        // not when it finishes.
                        viewModel.loadingTracker.track(LiveDataUtils.toMediator(viewModel.orderRepository.loadPage(10)))
                        viewModel.isEmpty = false
                    }
                }
                val container = fragment.getContainer()
                // A new adapter is built on each non-empty orders emission and replaces the
                // previous one, so all callbacks are rewired every time.
                val adapter =
                    TopContentAdapter(fragment, fragment.viewModel).apply {
                        // The index given to each handler picks the branch that runs in the
                        // receiving class, so changing one number reroutes that click to another
                        // case.
                        onRankingButtonClick = TopActionHandler(fragment, 0)
                        onRankingTabClick = TopActionHandler(fragment, 5)
                        onMiniGameButtonClick = TopActionHandler(fragment, 6)
                        onNoahBannerClick = TopMenuClickAction(fragment, 7)
                        onTodayTitleItemClick = TopActionHandler(fragment, 7)
                        onBonusEpisodeClick = EditClickHandler(fragment, 3)
                        onBlockAItemClick = EditClickHandler(fragment, 4)
                        onBlockBItemClick = EditClickHandler(fragment, 5)
                        onBlockCItemClick = EditClickHandler(fragment, 6)
                        onBlockDItemClick = EditClickHandler(fragment, 0)
                        onBlockEClick = EditClickHandler(fragment, 1)
                        onEventItemClick = EditClickHandler(fragment, 2)
                        onBannerClick = DispatchLambda(9, fragment, fragment.viewModel)
                        onBlogButtonClick = TopMenuClickAction(fragment, 0)
                        onTwitterButtonClick = TopMenuClickAction(fragment, 1)
                        onHelpButtonClick = TopMenuClickAction(fragment, 2)
                        onUsersGuildButtonClick = TopMenuClickAction(fragment, 3)
                        onAbjLinkClick = TopMenuClickAction(fragment, 4)
                        onNoticeBarClick = TopMenuClickAction(fragment, 5)
                        onNewComicScheduleItemClick = TopActionHandler(fragment, 1)
                        onNewComicInfoMoreClick = TopMenuClickAction(fragment, 6)
                        onViewedHistoryItemClick = TopActionHandler(fragment, 2)
                        onHeaderRightButtonClick = TopActionHandler(fragment, 3)
                        onRankingItemClick = TopActionHandler(fragment, 4)
                    }
                container.adapter = adapter
                // getContainer dereferences the binding with !!, so this runs only while the
                // fragment's view exists.
                fragment.getContainer().visibility = View.VISIBLE
            }
        }
    }
}
