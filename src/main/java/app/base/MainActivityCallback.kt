/*
 * Turns one untyped callback value into a UI reaction on the held MainActivity. The branch is
 * fixed by the caseIndex given at construction, and each branch casts the incoming value to the
 * one type it expects. Most branches build a dialog fragment, attach an arguments bundle carrying
 * a result request key, and pass it to activity.enqueueDialog. The rest update views, swap in a
 * viewer fragment, post to shared buses, or set activity fields such as dialogLocked, isAvailable
 * and isUpdate. A value of the wrong type for the chosen index fails its cast with a
 * ClassCastException.
 */
package app.base

import app.analytics.AnalyticsTracker
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.comic.model.ChargeInfo
import app.comic.model.PlanType
import app.dialog.ComposeFragment
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.dialog.EpisodePurchaseDialogFragment
import app.dialog.IncompatibleOsRegistrationDialog
import app.dialog.MiniGameDialogFragment
import app.dialog.OfflineDownloadDialogFragment
import app.dialog.RegistrationDialogFragment
import app.dialog.SimpleOkDialogFragment
import app.enums.AnalyticsEvent
import app.episode.OfflineDownloadStatus
import app.listeners.LoginBonusDialog
import app.prefs2.PrefsManager
import app.purchase.BookmarkNotify
import app.purchase.ComicConfirmArgument
import app.purchase.ComicViewerLaunchArgument
import app.purchase.DialogQueue
import app.purchase.ConsentManager
import app.purchase.EpisodeCategory
import app.storage.BadgeTypeMapper
import app.purchase.NotificationBus
import app.purchase.TicketState
import app.purchase.ViewerConfirmArgument
import app.purchase.ViewerLaunchArgument
import app.purchase.ViewingStateRepository
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import app.titledetail2.EpisodeListFragment
import app.viewer2.ViewerFragmentFactory
import comic.ui.ComicPurchaseDialogFragment
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.GetUnreadNoticeResponse
import com.calvotor.mage2.generated.model.MinigameStatusResponse
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.common.dialog.loginBonus.LoginBonusDialogData

/**
 * Each instance serves one kind of value for its whole life, because caseIndex never changes after
 * construction. Indexes 0 to 21 have their own branches, and every other index falls to the final
 * Boolean branch.
 */
class MainActivityCallback(
    private val activity: MainActivity,
    private val caseIndex: Int
) : Function1<Any?, Unit> {
    /**
     * The casts on generic types such as Resource<ChargeInfo?> or List<Int> check only the outer
     * class at runtime, because of erasure. A wrong element type fails later, where a field is
     * first read.
     */
    override fun invoke(data: Any?) {
        when (caseIndex) {
            0 -> {
                data as Resource<ChargeInfo?>
                // Only SUCCESS leads to anything; every other load state leaves the screen
                // untouched.
                if (data.status == LoadState.SUCCESS) {
                    activity.trackScreen(52)
                    // A null payload or a null isFree also takes the else branch. Both branches
                    // pass the same notice_text and make the dialog non-cancelable.
                    if (data.data?.isFree == true) {
                        // 無料プラン
                        activity.enqueueDialog(
                            IncompatibleOsRegistrationDialog().apply {
                                arguments = bundleOf("notice_text" to PrefsManager.incompatibleOsNoticeDate)
                                // A non-cancelable DialogFragment cannot be dismissed by back
                                // press or an outside tap, so the user must act on the dialog's
                                // own controls.
                                isCancelable = false
                            }
                        )
                    } else {
                        // 無料プラン以外
                        activity.enqueueDialog(
                            RegistrationDialogFragment().apply {
                                arguments = bundleOf("notice_text" to PrefsManager.incompatibleOsNoticeDate)
                                isCancelable = false
                            }
                        )
                    }
                }
            }
            1 -> {
                activity.handleState(state = data as LoadState)
            }
            2 -> {
                // The consent update failed (data is the FragmentManager): offer a retry.
                activity.enqueueDialog(ConsentManager.buildRetryDialog(activity))
            }
            3 -> {
                // When the response body is null, the badge keeps its current visibility.
                val response = (data as Resource<GetUnreadNoticeResponse?>).data
                if (response != null) {
                    // A count of 3 shows the badge; a count of 0 or below hides it.
                    activity.binding.noticeBadge.isVisible = response.number > 0
                }
            }
            4 -> {
                data as BookmarkNotify
                // The mapped ordinal picks one of four reactions. Any other ordinal matches no
                // branch, and because this when is a statement, nothing happens.
                when (BadgeTypeMapper.ordinal(data.notifyType)) {
                    0 -> {
                        // Branches 0 and 3 use the same request key, so their results cannot be
                        // told apart by key alone.
                        activity.enqueueDialog(
                            DialogFactory.newResDialog(
                                titleResId = R.string.viewer_dialog_title_restore_bookmark,
                                messageResId = R.string.viewer_dialog_message_bookmark_rental,
                                cancelable = true,
                                dialogType = DialogType.DIALOG_OK_CANCEL,
                                resultListenerKey = "request_key_bookmark_confirm_dialog"
                            )
                        )
                    }
                    1 -> {
                        activity.enqueueDialog(
                            DialogFactory.newResDialog(
                                titleResId = R.string.viewer_dialog_title_restore_bookmark,
                                messageResId = R.string.viewer_dialog_message_bookmark_expired,
                                resultListenerKey = "request_key_bookmark_error_dialog"
                            )
                        )
                    }
                    2 -> {
                        // This case shows no dialog and only starts the repository update with
                        // false.
                        ViewingStateRepository.launchUpdate(false)
                    }
                    3 -> {
                        activity.enqueueDialog(
                            DialogFactory.newResDialog(
                                titleResId = R.string.viewer_dialog_title_restore_bookmark,
                                messageResId = R.string.viewer_dialog_message_bookmark_retry,
                                cancelable = true,
                                dialogType = DialogType.DIALOG_OK_CANCEL,
                                resultListenerKey = "request_key_bookmark_confirm_dialog"
                            )
                        )
                    }
                }
            }
            5 -> {
                data as ViewerLaunchArgument

                // The back stack is trimmed before the episode list is looked up, so only a list
                // fragment that survives the pop gets the isReturning flag.
                activity.popBackStackTo(BackStackEntryFilter)
                if (data.updateTitleByAnotherEpisodeViewed) {
                    // The lookup uses the class simple name as the tag. If no fragment has that
                    // tag, or it has another type, the safe cast yields null and the step is
                    // skipped.
                    activity.supportFragmentManager
                        .findFragmentByTag(EpisodeListFragment::class.simpleName)
                        ?.let { it as? EpisodeListFragment }
                        ?.apply {
                            isReturning = true
                        }
                }

                activity.resetNavigation()

                // transitionSource.value indexes EpisodeCategory.values() by position. A value of
                // 0 picks the first constant, and a value at or past the array size throws
                // ArrayIndexOutOfBoundsException.
                activity.replaceFragment(
                    ViewerFragmentFactory(
                        direction = data.viewerDirection,
                        episodeId = data.episodeId,
                        magazineId = data.magazineId,
                        comicId = data.comicId,
                        page = data.page,
                        forceMaster = data.forceMaster,
                        useOfflineViewer = data.useOfflineViewer,
                        offlinePrioritized = data.isOfflineViewerPrioritized,
                        transitionSource = EpisodeCategory.values()[data.transitionSource.value],
                        comicViewType = data.comicViewType
                    ).createFragment()
                )

                // The dialog lock is cleared only after the viewer fragment has been handed to
                // replaceFragment.
                activity.dialogLocked = false
            }
            6 -> {
                data as ViewerConfirmArgument
                activity.enqueueDialog(
                    EpisodePurchaseDialogFragment().apply {
                        arguments = bundleOf(
                            "confirm_id" to data.confirmId,
                            "resultListenerKey" to "request_key_buy_episode_dialog"
                        )
                    }
                )
                // Tracking runs after the purchase dialog is queued. linkedMapOf keeps title
                // before episode in the event parameters.
                activity.trackScreen(50)
                AnalyticsTracker.sendEvent(
                    AnalyticsEvent.SV_PURCHASE_DIALOG,
                    linkedMapOf(
                        "title" to data.statusInfo.titleId,
                        "episode" to data.statusInfo.episodeId
                    )
                )
            }
            7 -> {
                data as ComicViewerLaunchArgument
                // Comic launches pop to a different filter than episode launches. They have no
                // episode, magazine or page, and use fixed ANY and BASIC values. Unlike case 5,
                // this case leaves dialogLocked unchanged.
                activity.popBackStackTo(
                    SecondBackStackEntryFilter
                )
                activity.resetNavigation()

                activity.replaceFragment(
                    ViewerFragmentFactory(
                        direction = data.viewerDirection,
                        episodeId = null,
                        magazineId = null,
                        comicId = data.comicId,
                        page = null,
                        forceMaster = data.forceMaster,
                        useOfflineViewer = data.useOfflineViewer,
                        offlinePrioritized = data.isOfflineViewerPrioritized,
                        transitionSource = EpisodeCategory.ANY,
                        comicViewType = PlanType.BASIC
                    ).createFragment()
                )
            }
            8 -> {
                data as ComicConfirmArgument

                val comicName = data.comicName
                val authorName = data.authorText
                val coverImageUrl = data.coverImageUrl
                val campaignText = data.campaignText

                activity.enqueueDialog(
                    ComicPurchaseDialogFragment().apply {
                        // The point fields go into the bundle unchanged; the dialog gets the raw
                        // values, not a computed total.
                        arguments = bundleOf(
                            "confirm_id" to data.confirmId,
                            "comic_id" to data.comicId,
                            "comic_name" to comicName,
                            "author_name" to authorName,
                            "cover_image_url" to coverImageUrl,
                            "account_point" to data.accountPoint,
                            "comic_point" to data.comicPoint,
                            "discount_point" to data.discountPoint,
                            "point_back" to data.pointBack,
                            "campaign_text" to campaignText,
                            "resultListenerKey" to "request_key_buy_comic_dialog"
                        )
                    },
                )
            }
            9 -> {
                // Ordinals 0, 1 and 2 each choose a message. Any later ordinal, for example 3,
                // throws NoWhenBranchMatchedException instead of showing a dialog.
                val messageId = when ((data as TicketState).ordinal) {
                    0 ->
                        R.string.viewer_dialog_message_has_no_ticket
                    1 ->
                        R.string.viewer_dialog_message_ticket_not_available
                    2 ->
                        R.string.viewer_dialog_message_no_downloaded_data
                    else ->
                        throw NoWhenBranchMatchedException()
                }
                val dialog = DialogFactory.newResDialog(
                    titleResId = R.string.common_dialog_title_common_error,
                    messageResId = messageId
                )
                activity.enqueueDialog(dialog)
            }
            10 -> {
                // The value must be a non-null String, and it is used verbatim as the dialog
                // message.
                data as String // message
                val dialog = DialogFactory.newTextDialog(
                    titleText = activity.getString(R.string.common_dialog_title_common_error),
                    messageText = data
                )
                activity.enqueueDialog(dialog)
                // As in cases 5, 13 and 18, the lock is cleared right after the dialog is queued.
                activity.dialogLocked = false
            }
            11 -> {
                data as List<Int>
                // An empty list queues nothing and calls DialogQueue.dismiss(5) instead.
                if (data.isEmpty()) {
                    DialogQueue.dismiss(5)
                } else {
                    // Tracking and the top event fire once per non-empty list, not once per
                    // dialog.
                    activity.trackScreen(51)
                    activity.logEvent(AnalyticsEvent.SV_LOGINBONUS_TOP)
                    // One dialog is queued per element, and each is told its position and the last
                    // index. For [10, 20, 30], three dialogs get indexes 0, 1 and 2, each with
                    // lastIndex 2.
                    data.forEachIndexed { index, it ->
                        val loginBonusData = LoginBonusDialogData(it, index, data.lastIndex)

                        val bundle = Bundle().apply {
                            putParcelable("login_bonus_data", loginBonusData)
                        }
                        activity.enqueueDialog(baseDialogFragment = LoginBonusDialog().apply { arguments = bundle })
                    }
                }
            }
            12 -> {
                // The value must be a String URL; it goes into the bundle together with the result
                // key.
                val imageUrl = data as String
                activity.enqueueDialog(
                    ComposeFragment().apply {
                        arguments = bundleOf(
                            "imageUrl" to imageUrl,
                            "resultListenerKey" to "request_key_free_point_get_movie_confirm_dialog"
                        )
                    }
                )
            }
            13 -> {
                // Both halves of the Pair are cast to String separately, so a non-String in either
                // half throws.
                val dialog = DialogFactory.newTextDialog(
                    titleText = (data as Pair<*, *>).first as String,
                    messageText = data.second as String
                )
                activity.enqueueDialog(dialog)
                activity.dialogLocked = false
            }
            14 -> {
                // This dialog gets only its result key and no other arguments.
                MiniGameDialogFragment().apply {
                    val bundle = Bundle()
                    bundle.putString("resultListenerKey", "request_key_mini_game_dialog")
                    arguments = bundle
                }.let {
                    activity.enqueueDialog(it)
                }
            }
            15 -> {
                // The exception is handed to the activity's error handler together with a request
                // key specific to this case, not to a dialog built here.
                val exception = data as Exception
                activity.errorHandler.showError(
                    exp = exception,
                    activity = activity,
                    requestKey = "request_key_mini_game_finish_network_error_dialog"
                )
            }
            16 -> {
                // Only STORAGE_SHORTAGE shows anything; every other status is ignored on purpose
                // by the empty else.
                when (data as OfflineDownloadStatus) {
                    OfflineDownloadStatus.STORAGE_SHORTAGE -> {
                        // 端末容量不足
                        activity.enqueueDialog(
                            DialogFactory.newResDialog(
                                titleResId = R.string.common_dialog_title_common_error,
                                messageResId = R.string.offline_download_dialog_message_storage_shortage,
                                resultListenerKey = "request_key_storage_shortage_dialog"
                            )
                        )
                    }
                    else -> {
                    }
                }
            }
            17 -> {
                activity.enqueueDialog(
                    OfflineDownloadDialogFragment().apply {
                        // This dialog gets resource IDs as ints, not resolved strings, so the
                        // fragment must resolve them itself.
                        arguments = Bundle().apply {
                            putInt("titleResId", R.string.common_dialog_title_confirm)
                            putInt("messageResId", R.string.offline_download_dialog_message_start_download)
                            putString("resultListenerKey", "request_key_conform_start_download_dialog")
                        }
                    }
                )
            }
            18 -> {
                //ミニゲーム利用可否ステータス
                val minigameStatus = data as MinigameStatusResponse
                // Only an isPlayable value of exactly 1 attaches the controller. Any other value,
                // such as 0 or 2, posts the not-playable message.
                if (minigameStatus.isPlayable == 1) {
                    // ①minigameStatus(is_playable) = 1(利用可能)の場合
                    activity.miniGameController.attachActivity(activity)
                } else {
                    // ②minigameStatus(is_playable) != 1 (利用不可)の場合
                    val context = MageApplication.getInstance()
                    val title = context.resources.getString(R.string.common_dialog_title_confirm)
                    val message =
                        context.resources.getString(R.string.mini_game_not_playable_message)
                    NotificationBus.postMessage(title, message)
                }
                // The lock is cleared in both the playable and the not-playable outcome.
                activity.dialogLocked = false
            }
            19 -> {
                val exception = data as Exception
                // Shown like any request that got no answer (BaseActivity observes these).
                NetworkManager.errorLiveData.postValue(exception)
            }
            20 -> {
                // A null Pair is allowed and passed on as is. Each call replaces the compose
                // view's content with a new MainActivityComposeContent.
                val pair = data as Pair<*, *>?
                activity.binding.composeView.setContent {
                    MainActivityComposeContent(pair = pair, activity = activity)
                }
            }
            21 -> {
                // The cast allows null, so isAvailable can be cleared before updateUi runs.
                activity.isAvailable = data as Boolean?
                activity.updateUi()
            }
            else -> {
                // This cast is to a non-null Boolean, so a null value throws here, unlike case 21.
                activity.isUpdate = data as Boolean
                activity.updateUi()
            }
        }
    }
}
