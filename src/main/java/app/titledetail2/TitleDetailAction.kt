/*
 * Routes the click and observer callbacks of a title detail screen through one function object.
 * The constructor's kind picks a branch of invoke, which casts its single argument to the type
 * that branch expects. The branch then logs analytics, navigates through the fragment's dialog
 * host, opens a viewer, or updates view-model state. Several branches read the current Title from
 * the view model's titleLiveData and fall back to defaults while it is unset. Branch 14 and the
 * default branch share the jump keys kept in the fragment's arguments: 14 consumes them after
 * jumping, and the default branch shows the loading header only once they are cleared.
 */
package app.titledetail2

import android.os.Bundle
import app.comic.model.BundleFactory
import app.comic.model.ContentKindAlt
import app.comic.model.MagazineCategoryCode
import app.comic.model.PlanType
import app.comicdetail.VolumeDetailFragment
import titledetail.TitleDetailFragment as ComicListFragment
import app.dialog.DialogFactory
import app.enums.AnalyticsEvent
import app.purchase.ComicViewer
import app.purchase.EventManager
import app.purchase.SupportPopupData
import app.search.SearchResultFragment
import app.billing.ShareDialogs
import app.viewmodel.TitleDetailPrimaryData
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleShare
import kotlin.jvm.internal.Lambda
import reservation.dialog.reserveComic

/**
 * Click and observer callbacks of [TitleDetailFragment]; [kind] selects which one this instance handles.
 */
class TitleDetailAction(
    private val fragment: TitleDetailFragment,
    private val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * The cast that opens each branch throws ClassCastException if arg is not the type that branch
     * expects, so an instance must only be attached to a callback delivering that type. Any kind
     * outside 0..16 falls through to the else branch.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val tabType = arg as ContentKindAlt
                val ordinal = tabType.ordinal
                // Ordinal 0 opens the episode list and ordinal 1 opens the comic list; any other
                // tab ordinal does nothing.
                when (ordinal) {
                    0 -> {
                        // Each field is read from titleLiveData separately. While no title is
                        // loaded they default to scroll target -1, an empty name, an empty id list
                        // and category 0, and the latest ids and sort order default to null;
                        // filterNotNull drops null entries from the id lists.
                        val lastReadEpisodeId = (fragment.viewModel.titleLiveData.value as Title?)?.lastReadEpisodeId ?: -1
                        val titleName = (fragment.viewModel.titleLiveData.value as Title?)?.titleName ?: ""
                        val purchasedEpisodesIdList = (fragment.viewModel.titleLiveData.value as Title?)?.episodeIdList?.filterNotNull() ?: emptyList<Int>()
                        val magazineCategory = (fragment.viewModel.titleLiveData.value as Title?)?.magazineCategory ?: 0
                        val latestPaidEpisodeId = (fragment.viewModel.titleLiveData.value as Title?)?.latestPaidEpisodeId?.filterNotNull()?.toTypedArray()
                        val latestFreeEpisodeId = (fragment.viewModel.titleLiveData.value as Title?)?.latestFreeEpisodeId
                        val sortOrder = (fragment.viewModel.titleLiveData.value as Title?)?.episodeOrder
                        // run is skipped when dialogHost() returns null, so a click made while no
                        // host is available does nothing; every navigation branch below uses the
                        // same pattern.
                        fragment.dialogHost()?.run {
                            val dest = EpisodeListDeepLink(
                                    titleId = fragment.getTitleId(),
                                    titleName = titleName,
                                    episodeIds = purchasedEpisodesIdList,
                                    magazineCampaignId = magazineCategory,
                                    latestPaidEpisodeIds = latestPaidEpisodeId,
                                    latestFreeEpisodeId = latestFreeEpisodeId,
                                    sortOption = sortOrder,
                                    transitionSource = fragment.transitionSourceLazy.value,
                                    episodeIdToScroll = lastReadEpisodeId,
                                    pointEnable = false
                            ).createFragment()
                            navigate(dest)
                        }
                    }
                    1 -> {
                        // Falls back to -1 while no title is loaded, the same sentinel the other
                        // branches use for "no comic to jump to".
                        val lastReadComicId = (fragment.viewModel.titleLiveData.value as Title?)?.lastReadComicId ?: -1
                        fragment.dialogHost()?.run {
                            val args = BundleFactory.createBundle(
                                    fragment.getTitleId(),
                                    lastReadComicId,
                                    "titleId",
                                    "comic_id_to_jump_first"
                            )
                            // ComicListFragment is the import alias for
                            // titledetail.TitleDetailFragment, a different class from the
                            // TitleDetailFragment whose callbacks this object handles.
                            val dest = ComicListFragment().apply { arguments = args }
                            navigate(dest)
                        }
                    }
                }
            }
            1 -> {
                val authors = arg as Array<String>
                fragment.logEvent(AnalyticsEvent.TITLEDETAIL_TOP_AUTHORTEXT, null)
                // Exactly one author opens a search for that name. Two or more authors, and also
                // an empty array, open the author list with the whole array.
                if (authors.size == 1) {
                    fragment.dialogHost()?.run {
                        val args = Bundle().apply {
                            putInt("search_type", 6)
                            putString("search_word", authors[0])
                        }
                        navigate(SearchResultFragment().apply { arguments = args })
                    }
                } else {
                    fragment.dialogHost()?.run {
                        val args = Bundle().apply {
                            putStringArray("authors", authors)
                        }
                        navigate(AuthorListFragment().apply { arguments = args })
                    }
                }
            }
            2 -> {
                val title = arg as Title
                fragment.logEvent(AnalyticsEvent.TITLEDETAIL_TOP_AUTHOR, mapOf("title" to title.titleId))
                fragment.dialogHost()?.run {
                    // Opens a fresh title detail screen for the tapped title, with every jump key
                    // set to -1 or false so the new screen starts with no pending jump. This
                    // bundle matches branch 8's except that transition_source is 0 here and 1
                    // there.
                    navigate(
                            TitleDetailFragment().apply {
                                arguments = BundleFactory.createBundle(
                                        title.titleId,
                                        -1,
                                        "title_id",
                                        "episode_id_to_jump_first"
                                ).apply {
                                    putInt("ticket_notice", 0)
                                    putInt("transition_source", 0)
                                    putInt("tab_id", 0)
                                    putBoolean("is_point_present_episode_on_top", false)
                                    putInt("comic_id_to_jump_first", -1)
                                    putBoolean("transition_from_reservation_push_notification", false)
                                }
                            }
                    )
                }
            }
            3 -> {
                val comicDetail = arg as ComicDetail
                // The title id comes from the current fragment rather than from comicDetail, and
                // the comic id and volume are passed so the volume screen can open on that comic.
                val titleId = fragment.getTitleId()
                val comicId = comicDetail.comicId
                val volume = comicDetail.volume
                fragment.logEvent(AnalyticsEvent.SV_TITLEDETAIL_COMIC_VOLUMEDETAIL, mapOf("title" to fragment.getTitleId(), "volume" to comicDetail.volume))
                fragment.dialogHost()?.run {
                    navigate(
                            VolumeDetailFragment().apply {
                                arguments = BundleFactory.createBundle(
                                        titleId,
                                        comicId,
                                        "title_id",
                                        "open_comic_id"
                                ).apply {
                                    putString("open_comic_volume", volume)
                                }
                            }
                    )
                }
            }
            4 -> {
                val episode = arg as Episode
                // The title's magazine category is passed as forcePlanType, falling back to 0
                // while no title is loaded.
                val magazineCategory = (fragment.viewModel.titleLiveData.value as Title?)?.magazineCategory ?: 0
                fragment.logEvent(AnalyticsEvent.TITLEDETAIL_TOP_EPISODE, mapOf("episode" to episode.episodeId))
                ComicViewer.openEpisode(
                        episode,
                        forcePlanType = magazineCategory,
                        origin = fragment.transitionSourceLazy.value
                )
            }
            5 -> {
                val eventInfo = arg as EventInfo
                val eventId = eventInfo.eventId
                val paidPoint = eventInfo.paidPoint
                fragment.logEvent(AnalyticsEvent.TITLEDETAIL_TOP_CLICK_EVENT, mapOf("event" to eventId))
                // Only posts the event with its paid point; this branch navigates nowhere.
                EventManager.postEvent(eventId, paidPoint)
            }
            6 -> {
                val shouldRefresh = arg as Boolean
                // Acts only while an error is exposed and no refresh has started. Setting
                // refreshState to true stops later emissions from installing the handler again,
                // and the !! requires refreshState to hold a value before this runs.
                if (fragment.viewModel.exposedErrorLiveData.value == true && !fragment.viewModel.refreshState.value!!) {
                    fragment.dialogHost()?.setMenuClickHandler(TitleDetailClickHandler(fragment, 2))
                    fragment.viewModel.refreshState.value = true
                }
            }
            7 -> {
                val detail = arg as ComicDetail
                val badge = detail.badge
                // Badges 1, 2 and 3 each log their own event and any other badge logs nothing, but
                // the comic viewer opens in every case.
                when (badge) {
                    1 -> fragment.logEvent(AnalyticsEvent.SV_TITLEDETAIL_COMIC_BUY, mapOf("title" to fragment.getTitleId(), "volume" to detail.volume))
                    2 -> fragment.logEvent(AnalyticsEvent.SV_TITLEDETAIL_COMIC_FREE, mapOf("title" to fragment.getTitleId(), "volume" to detail.volume))
                    3 -> fragment.logEvent(AnalyticsEvent.SV_TITLEDETAIL_COMIC_BOUGHT, mapOf("title" to fragment.getTitleId(), "volume" to detail.volume))
                }
                ComicViewer.openComicWithViewType(detail.comicId)
            }
            8 -> {
                val title = arg as Title
                fragment.logEvent(AnalyticsEvent.TITLEDETAIL_TOP_RECOMMEND, mapOf("title" to title.titleId))
                fragment.logEvent(AnalyticsEvent.RECOMMEND_CLICK_TITLE, mapOf("title" to title.titleId))
                fragment.dialogHost()?.run {
                    navigate(
                            TitleDetailFragment().apply {
                                arguments = BundleFactory.createBundle(
                                        title.titleId,
                                        -1,
                                        "title_id",
                                        "episode_id_to_jump_first"
                                ).apply {
                                    putInt("ticket_notice", 0)
                                    putInt("transition_source", 1)
                                    putInt("tab_id", 0)
                                    putBoolean("is_point_present_episode_on_top", false)
                                    putInt("comic_id_to_jump_first", -1)
                                    putBoolean("transition_from_reservation_push_notification", false)
                                }
                            }
                    )
                }
            }
            9 -> {
                val comicDetail = arg as ComicDetail
                // With no reservation point nothing happens: no event is logged and no reservation
                // dialog appears.
                val popupPoint = comicDetail.reservationPoint?.toInt()
                if (popupPoint != null) {
                    val badge = comicDetail.badge
                    // Only badges 4 and 5 map to an event, so other badges still reach
                    // reserveComic without a log entry.
                    val eventName = when (badge) {
                        4 -> AnalyticsEvent.TITLEDETAIL_COMIC_CLICK_RES
                        5 -> AnalyticsEvent.TITLEDETAIL_COMIC_RES_DIALOG_CLICK_CANCEL
                        else -> null
                    }
                    eventName?.let {
                        fragment.logEvent(
                                it,
                                mapOf("title" to comicDetail.titleId, "volume" to comicDetail.volume)
                        )
                    }
                    fragment.dialogHost()?.let { host ->
                        reserveComic(host, comicDetail.comicId, popupPoint, comicDetail.volume, 1)
                    }
                }
            }
            10 -> {
                // A null share skips the dialog, but the share click is still logged below.
                val titleShare = arg as TitleShare?
                titleShare?.let {
                    val viewModel = fragment.viewModel
                    // The share tab is derived from the display mode: mode 1 gives tab 2, and any
                    // other mode gives tab 1.
                    ShareDialogs.share(viewModel.repository.shareRequest, it, tab = if (viewModel.getDisplayMode() == 1) 2 else 1)
                }
                fragment.logEvent(AnalyticsEvent.TITLEDETAIL_TOP_CLICK_SHARE, mapOf("title" to fragment.getTitleId()))
            }
            11 -> {
                val displayMode = arg as ContentKindAlt
                // The enum ordinal is stored as the display mode, and the tabs are rebuilt before
                // the header is updated. Only COMIC also starts the date-range task, whose
                // completion runs handler kind 5.
                fragment.viewModel.setDisplayMode(displayMode.ordinal)
                fragment.refreshTabs()
                if (displayMode == ContentKindAlt.COMIC) {
                    fragment.viewModel.startDateRangeTask(null) { TitleDetailClickHandler(fragment, 5).invoke() }
                }
                fragment.updateHeader()
            }
            12 -> {
                val comicDetail = arg as ComicDetail
                fragment.logEvent(AnalyticsEvent.SV_TITLEDETAIL_COMIC_TRY, mapOf("title" to fragment.getTitleId(), "volume" to comicDetail.volume))
                ComicViewer.openComicWithViewType(
                        comicId = comicDetail.comicId,
                        comicViewType = PlanType.TRIAL
                )
            }
            13 -> {
                val supportPopupData = arg as SupportPopupData
                if (!supportPopupData.ignoreDialog) {
                    fragment.showDialog(
                            DialogFactory.newModeDialog(
                                    mode = "okDialogexecuteSupport",
                                    titleId = fragment.getString(R.string.common_supported_title),
                                    message = fragment.getString(R.string.common_supported_episode_message)
                            )
                    )
                }
            }
            14 -> {
                val titleDetailData = arg as TitleDetailPrimaryData
                // The episode jump uses both stored arguments and then resets them. This makes the
                // jump fire once, even though this branch runs again on every later primary-data
                // emission.
                if ((fragment.arguments?.getInt("episode_id_to_jump_first") ?: -1) != -1) {
                    fragment.jumpToEpisode(
                            episodeId = fragment.arguments?.getInt("episode_id_to_jump_first") ?: -1,
                            isPointPresentEpisodeOnTop = fragment.arguments?.getBoolean("is_point_present_episode_on_top") ?: false
                    )
                    fragment.arguments?.putInt("episode_id_to_jump_first", -1)
                    fragment.arguments?.putBoolean("is_point_present_episode_on_top", false)
                }
                // A pending comic jump wins over the reservation push flag. When both are set, the
                // flag survives this pass and is handled on the next emission, once the comic id
                // has been reset to -1.
                if ((fragment.arguments?.getInt("comic_id_to_jump_first") ?: -1) != -1) {
                    fragment.jumpToComic(fragment.arguments?.getInt("comic_id_to_jump_first") ?: -1)
                    fragment.arguments?.putInt("comic_id_to_jump_first", -1)
                } else if (fragment.arguments?.getBoolean("transition_from_reservation_push_notification") ?: false) {
                    // The jump happens only if hasBadgeLiveData has a value and holds a first
                    // comic; the flag is cleared either way, so this is tried at most once.
                    fragment.viewModel.hasBadgeLiveData.value?.firstOrNull()?.comicId?.let {
                        fragment.jumpToComic(it)
                    }
                    fragment.arguments?.putBoolean("transition_from_reservation_push_notification", false)
                }
            }
            15 -> {
                val tabs = arg as List<*>
                val tabPosition = fragment.getTabPosition()
                // Outside a refresh the display mode always resets to 0. During a refresh it keeps
                // the open tab: tab position 2 maps to mode 1, and any other position maps to mode
                // 0.
                if (!fragment.viewModel.isRefreshing) {
                    fragment.viewModel.setDisplayMode(0)
                } else {
                    fragment.viewModel.setDisplayMode(if (tabPosition == 2) 1 else 0)
                }
                fragment.refreshTabs()
                // The tab position is read again here because refreshTabs may have changed it
                // since it was read above; only position 2 starts the date-range task, whose
                // completion runs handler kind 9.
                if (fragment.getTabPosition() == 2) {
                    fragment.viewModel.startDateRangeTask(null) { TitleDetailClickHandler(fragment, 9).invoke() }
                }
            }
            16 -> {
                val title = arg as Title
                // The title's category code is looked up among the enum's codes. An unknown code
                // gives null and nothing happens, and of the known codes only 4 and 48 open the
                // notification setting.
                val category = MagazineCategoryCode.values().firstOrNull { it.code == title.magazineCategory }
                if (category != null && (category.code == 4 || category.code == 48)) {
                    fragment.dialogHost()?.handleNotificationSetting()
                }
            }
            else -> {
                // The argument is a pair of Booleans, and both must be true. The condition also
                // needs all three jump arguments cleared and no load in progress, so the pair is
                // cast only after the argument checks pass.
                val isResumed = arg as Pair<*, *>
                if ((fragment.arguments?.getInt("episode_id_to_jump_first") ?: -1) == -1 &&
                        (fragment.arguments?.getInt("comic_id_to_jump_first") ?: -1) == -1 &&
                        !(fragment.arguments?.getBoolean("is_point_present_episode_on_top") ?: false) &&
                        isResumed.first as Boolean && isResumed.second as Boolean &&
                        !fragment.viewModel.isLoading) {
                    // Setting isLoading first means repeated emissions are ignored for as long as
                    // it stays true, so the header is updated once.
                    fragment.viewModel.isLoading = true
                    fragment.updateHeader()
                }
            }
        }
        return Unit
    }
}
