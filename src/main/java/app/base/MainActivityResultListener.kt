/*
 * Routes the fragment results that the main activity receives into purchase, mini-game, consent
 * and navigation flows, with one listener instance per result kind chosen by the integer type.
 * Each branch reads the bundle's "fragment_result_code" and, for purchases, a "confirm_id" that
 * keys a pending confirmation held in ComicViewer or PurchaseStateStore. The purchase branches for
 * types 2 and 7 end by handing a PurchaseRequestResult to ComicViewer.confirmPurchase for that id,
 * unless they open a confirmation dialog and return first. Mini-game branches set
 * activity.resumeAction before playing or starting a request, and network requests go through
 * NetworkManager, with their LiveData registered as loading states.
 */
package app.base

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import com.calvotor.mage2.ui.chargeAndBuy.ChargeAndBuyFragment
import app.callback2.DispatchLambda
import app.capi.LiveDataUtils
import app.comic.model.ApplicationState
import app.comic.model.BundleFactory
import app.comment2.CommentFragment
import app.config.AssetTypeResolver as ShortageScreenResolver
import app.content2.AutoObserverRegistry
import app.content2.ComicPaidRequest
import app.content2.LoadShopPointShortageCount
import app.content2.ApiResponseHandler
import app.content2.ResponseMapper2
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.enums.AnalyticsEvent
import app.navigation.FragmentNavigator
import app.functions.MultiLambda
import app.handlers.ResultCallback
import app.navigation.ViewerActionHandler
import app.prefs2.PrefsManager
import app.purchase.ApiErrorCode
import app.purchase.ApiLookups
import app.purchase.ComicViewer
import app.purchase.ConsentManager
import app.purchase.LegalHelper
import app.purchase.PurchaseRequestResult
import app.purchase.PurchaseStateStore
import app.purchase.SwitchLambda as UiCallback
import app.settings.ShopFragment
import app.state.LoadState
import app.state.NetworkManager
import app.mage.util.MageUtils.Companion.getOwnTicketNum
import app.mage.util.MageUtils.Companion.isTicketRentalEnabled
import com.calvotor.mage2.app.MageApplication
import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import ui.webview.WebViewFragment

class MainActivityResultListener(
    @JvmField val activity: MainActivity,
    @JvmField val type: Int
) : FragmentResultListener, ResultCallback {

    // The type selects which of the activity's fragment results this listener handles.
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val activity = this.activity
        when (type) {
            0 -> {
                // The web view is found by a tag equal to its simple class name; if no fragment is
                // found, or it is another class, this result does nothing.
                val fragment = activity.supportFragmentManager.findFragmentByTag(WebViewFragment::class.simpleName)
                if (fragment != null && fragment is WebViewFragment) {
                    // The flag is cleared here, so unless an early return follows, the check below
                    // always passes and play restarts with the flag set back to true.
                    fragment.chromeClientAttached = false
                    val error = fragment.loadError
                    if (error != null) {
                        // The stored load error's message is mapped to an ApiErrorCode; for an
                        // already-received reward or the per-day limit, the web view is popped
                        // instead of replaying the game.
                        val errorCode = EnumUtils.apiErrorCodeOf(error.message)
                        if (errorCode == ApiErrorCode.MINIGAME_ALREADY_RECEIVED || errorCode == ApiErrorCode.MINIGAME_OVER_LIMIT_PER_DAY) {
                            fragment.parentFragmentManager.popBackStack()
                            return
                        }
                    }
                    // The error is cleared before replay, so a stale error cannot cause a pop on
                    // the next result.
                    fragment.loadError = null
                    if (!fragment.chromeClientAttached) {
                        fragment.chromeClientAttached = true
                        fragment.miniGame().playMiniGame(UiCallback(fragment, 4), MiniGameErrorCallback(fragment, 1))
                    }
                }
            }
            1 -> {
                val code: Int = bundle.getInt("fragment_result_code")
                // Only a code of -1 acts; resumeAction is set before the controller is attached to
                // the activity.
                if (code == -1) {
                    activity.resumeAction = 2
                    activity.miniGameController().attachActivity(activity)
                }
            }
            2 -> {
                // Unlike type 7, the id comes from a nested "userData" bundle and falls back to 0
                // when that bundle or the key is missing.
                val uid: Long = bundle.getBundle("userData")?.getLong("confirm_id", 0L) ?: 0L
                val code: Int = bundle.getInt("fragment_result_code")
                // A code of -1 continues the order and logs the use-point event only if a pending
                // confirmation exists for the id; any other code resolves the request as
                // CONTINUE_VIEWING.
                val type = if (code == -1) {
                    val info = ComicViewer.findPending(uid)
                    if (info != null) {
                        val status = info.status
                        AnalyticsTracker.logEvent(AnalyticsEvent.PURCHASE_DIALOG_USE_POINT, linkedMapOf(
                            "title" to status.episodeStatusInfo.titleId,
                            "episode" to status.episodeStatusInfo.episodeId,
                            "point" to status.episodeStatusInfo.point))
                    }
                    PurchaseRequestResult.CONTINUE_ORDER
                } else {
                    PurchaseRequestResult.CONTINUE_VIEWING
                }
                ComicViewer.confirmPurchase(type, uid)
            }
            4 -> {
                if (bundle.getInt("fragment_result_code") == -1) {
                    // The transition flag and resumeAction are set before the start request is
                    // sent, so they are already in place when its callback runs.
                    activity.isTransitioning = true
                    BundleFactory.checkNotNull(2, "animation")
                    activity.resumeAction = 2
                    // A placeholder LOADING state is added to the shared loading states, and the
                    // request's own mapped load state is added after it, so this request adds two
                    // entries there.
                    val loadState = MutableLiveData(LoadState.LOADING)
                    MageApplication.getInstance().repositories.loadingStates.add(loadState)
                    val result = NetworkManager.request(MiniGameStartRequest(1, null), MainActivityCallback(activity, 18))
                    // observeForever has no lifecycle owner, so the observer, which receives both
                    // the result and the placeholder, stays registered until something removes it.
                    result.observeForever(LiveDataObserver(result, loadState, 0))
                    MageApplication.getInstance().repositories.loadingStates.add(LiveDataUtils.toLoadState(result))
                }
            }
            5 -> {
                // Uses the intent's data URI, falling back to the terms-of-service URI and then to
                // the privacy-policy URI; the value can still be null if all three are null.
                val currentData = activity.intent.data ?: run {
                    LegalHelper.termsOfServiceUri ?: LegalHelper.privacyPolicyUri
                }
                // The consent update is requested before anything is shown; the lambda builds and
                // invokes a MultiLambda with the activity and the chosen URI.
                ConsentManager.requestConsentUpdateThenShow(
                    activity,
                    activity.supportFragmentManager,
                    { MultiLambda(7, activity, currentData)() },
                    MainActivityCallback(activity, 2)
                )
            }
            6 -> {
                // A code of -1 plays the game through the activity's controller; any other code
                // clears the stored pending mini-game by writing an empty string.
                if ((bundle.getInt("fragment_result_code") == -1)) {
                    activity.miniGameController().playMiniGame(MainActivityCallback(activity, 19), MiniGameErrorCallback(activity, 0))
                } else {
                    PrefsManager.toBeShowMiniGame = ""
                }
            }
            7 -> {
                // Codes 1, 2, 6 and 7 each have a branch here; every other code resolves as
                // CONTINUE_VIEWING.
                val code: Int = bundle.getInt("fragment_result_code")
                val uid: Long = bundle.getLong("confirm_id", 0L)
                // Nullable because code 1 with no pending confirmation leaves it null, and the
                // final call then maps null to CONTINUE_VIEWING.
                val type: PurchaseRequestResult?
                if (code == 1) {
                    val confirm = ComicViewer.findPending(uid)
                    if (confirm == null) {
                        type = null
                    } else {
                        val status = confirm.status
                        // With an empty payment list, the price checks are skipped and the request
                        // resolves as CONTINUE_VIEWING.
                        if (status.paymentList.size != 0) {
                            // Only the first payment entry is compared; e.g. a balance of 30
                            // against a price of 50 takes this shortage path, while a balance of
                            // 80 goes on to the ticket checks and the price dialog.
                            if (status.accountPoint < status.paymentList[0].point) {
                                // Not enough points: open the screen chosen by the configuration
                                when (ShortageScreenResolver.resolve(ApiLookups.getConfigValue(7)).ordinal) {
                                    // Only ordinals 0 and 1 open a screen; any other ordinal opens
                                    // nothing but still resolves the request below.
                                    0 -> {
                                        val point = status.paymentList[0].point
                                        // Sends the shortage-count request for the required point;
                                        // its response goes to pointShortageCheck and is not
                                        // observed here.
                                        NetworkManager.request(LoadShopPointShortageCount(point, null), ApiResponseHandler.pointShortageCheck)
                                        val shopArgs = Bundle().apply {
                                            putInt("asset_type", 0)
                                            putBoolean("is_show_error_dialog", false)
                                            putBoolean("mini_game_open", false)
                                        }
                                        // These are the same shop arguments that result code 8
                                        // uses in the default branch.
                                        val shopFragment = ShopFragment().apply { arguments = shopArgs }
                                        FragmentNavigator.showFragment(activity, shopFragment)
                                    }
                                    1 -> {
                                        val point = status.paymentList[0].point
                                        val accountPoint = status.accountPoint
                                        val episode = confirm.episode
                                        val episodeId = episode.episodeId
                                        val episodeName = episode.episodeName
                                        val titleId = episode.titleId
                                        val transitionSource = confirm.transitionSource
                                        val chargeArgs = Bundle().apply {
                                            putInt("key_episode_point", point)
                                            putInt("key_own_point", accountPoint)
                                            putInt("key_episode_id", episodeId)
                                            putString("key_episode_title", episodeName)
                                            putInt("key_title_id", titleId)
                                            putBoolean("key_is_offline_viewer_prioritized", confirm.isOfflineViewerPrioritized)
                                            putBoolean("key_show_episode_comment", confirm.showEpisodeComment)
                                            putInt("key_transition_source", transitionSource.value)
                                        }
                                        val chargeFragment = ChargeAndBuyFragment().apply { arguments = chargeArgs }
                                        // Unlike the shop screen, this screen is added through the
                                        // activity's addFragment rather than FragmentNavigator.
                                        activity.addFragment(chargeFragment)
                                    }
                                }
                                // Whichever screen opened, the pending request is resolved as
                                // CONTINUE_VIEWING, and the return skips the final
                                // confirmPurchase.
                                ComicViewer.confirmPurchase(PurchaseRequestResult.CONTINUE_VIEWING, uid)
                                return
                            }
                            val episode = status.episodeStatusInfo
                            AnalyticsTracker.logEvent(AnalyticsEvent.PURCHASE_DIALOG_USE_POINT, linkedMapOf(
                                "title" to episode.titleId,
                                "episode" to episode.episodeId,
                                "point" to episode.point))
                            AnalyticsTracker.logEvent(AnalyticsEvent.PURCHASE_DIALOG_USE, linkedMapOf(
                                "title" to episode.titleId,
                                "episode" to episode.episodeId))
                            val titleTicketInfo = status.ticketInfo.titleTicketInfo
                            // The check passes when both ticket counts are missing or at most 0,
                            // or when rental is disabled. For example, with no title ticket info,
                            // an own count of 0 and enableVideoEpisode equal to 0, the order
                            // continues with no price dialog.
                            if (((titleTicketInfo?.ownTicketNum ?: 0) <= 0 && status.getOwnTicketNum() <= 0) ||
                                !status.isTicketRentalEnabled()
                            ) {
                                val enabled = episode.enableVideoEpisode
                                // A missing or nonzero enableVideoEpisode falls through to the
                                // price dialog.
                                if (enabled != null && enabled.toInt() == 0) {
                                    ComicViewer.confirmPurchase(PurchaseRequestResult.CONTINUE_ORDER, uid)
                                    return
                                }
                            }
                            // The dialog carries the same confirm_id, so whatever handles the
                            // "request_key_buy_episode_confirm_dialog" result can find this
                            // pending purchase.
                            val confirmArgs = Bundle().apply {
                                putLong("confirm_id", uid)
                            }
                            // The price of the first payment entry is formatted as an integer into
                            // the confirmation text.
                            val integer = status.paymentList[0].point.toInt()
                            activity.showDialog(
                                DialogFactory.newTextDialog(
                                    activity.resources.getString(R.string.common_dialog_title_confirm),
                                    String.format(activity.resources.getString(R.string.common_dialog_confirm_price), integer),
                                    false,
                                    DialogType.DIALOG_OK_CANCEL,
                                    confirmArgs,
                                    "request_key_buy_episode_confirm_dialog"
                                )
                            )
                            // The return leaves the request unresolved while the dialog is shown;
                            // confirmPurchase is not called on this path.
                            return
                        }
                        type = PurchaseRequestResult.CONTINUE_VIEWING
                    }
                } else if (code == 2) {
                    val confirm = ComicViewer.findPending(uid)
                    // The DispatchLambda is stored with the lookup result, which may be null,
                    // before the request resolves as PAYMENT_WEBVIEW.
                    ComicViewer.episodeCache = DispatchLambda(2, confirm, activity)
                    type = PurchaseRequestResult.PAYMENT_WEBVIEW
                } else if (code == 6) {
                    val confirm = ComicViewer.findPending(uid)
                    if (confirm != null) {
                        AnalyticsTracker.logEvent(AnalyticsEvent.PURCHASE_DIALOG_CLICK_COMMENT, linkedMapOf(
                            "title" to confirm.statusInfo.titleId,
                            "episode" to confirm.statusInfo.episodeId))
                        // The category falls back to 0 when the magazine category id is null.
                        val categoryId = confirm.magazineCategoryId?.toInt() ?: 0
                        val info = confirm.statusInfo
                        val episodeId = info.episodeId
                        val titleId = info.titleId
                        val status = confirm.status
                        val title = status.episodeStatusInfo.episodeName
                        // An unknown support status maps to NOT_APPLICABLE, and its ordinal is
                        // what the comment screen receives.
                        val state = EnumUtils.fromValue(status.episodeStatusInfo.supportStatus, ApplicationState.values())
                            ?: ApplicationState.NOT_APPLICABLE
                        val enabled = confirm.episode.singleSaleEnabled
                        val commentArgs = Bundle().apply {
                            putInt("episode_id", episodeId)
                            putInt("title_id", titleId)
                            putInt("magazine_category", categoryId)
                            putString("episode_title", title)
                            putInt("support_status", state.ordinal)
                            putInt("single_sale_enabled", enabled)
                        }
                        val fragment = CommentFragment().apply { arguments = commentArgs }
                        FragmentNavigator.showFragment(activity, fragment)
                    }
                    // Opening comments never keeps the purchase pending; the request resolves as
                    // CONTINUE_VIEWING even when no confirmation is found.
                    type = PurchaseRequestResult.CONTINUE_VIEWING
                } else if (code == 7) {
                    // Code 7 marks a transition with resumeAction 3 and resolves as PURCHASED,
                    // logging the use event only when a confirmation exists.
                    activity.isTransitioning = true
                    activity.resumeAction = 3
                    val confirm = ComicViewer.findPending(uid)
                    if (confirm != null) {
                        AnalyticsTracker.logEvent(AnalyticsEvent.PURCHASE_DIALOG_USE, linkedMapOf(
                            "title" to confirm.status.episodeStatusInfo.titleId,
                            "episode" to confirm.status.episodeStatusInfo.episodeId))
                    }
                    type = PurchaseRequestResult.PURCHASED
                } else {
                    type = PurchaseRequestResult.CONTINUE_VIEWING
                }
                // This is the single exit for every type-7 path that did not return early.
                ComicViewer.confirmPurchase(type ?: PurchaseRequestResult.CONTINUE_VIEWING, uid)
            }
            else -> {
                // The default branch covers every type not listed above; its id is read from the
                // top level of the bundle and looked up among PurchaseStateStore's favorites.
                val uid: Long = bundle.getLong("confirm_id", 0)
                val code: Int = bundle.getInt("fragment_result_code")
                val type: PurchaseRequestResult
                if (code == 1) {
                    // Code 1 continues the order only if a favorite entry exists for the id.
                    type = if (PurchaseStateStore.findFavoriteById(uid) != null) {
                        PurchaseRequestResult.CONTINUE_ORDER
                    } else {
                        PurchaseRequestResult.CONTINUE_VIEWING
                    }
                } else {
                    // Code 8 opens the shop, but the request still resolves as CONTINUE_VIEWING.
                    if (code == 8) {
                        val shopArgs = Bundle().apply {
                            putInt("asset_type", 0)
                            putBoolean("is_show_error_dialog", false)
                            putBoolean("mini_game_open", false)
                        }
                        val shopFragment = ShopFragment().apply { arguments = shopArgs }
                        FragmentNavigator.showFragment(activity, shopFragment)
                    }
                    type = PurchaseRequestResult.CONTINUE_VIEWING
                }
                // The entry is removed whatever the code, so a repeated result for the same id
                // finds nothing and sends no request.
                val confirm = PurchaseStateStore.findFavoriteById(uid)
                if (confirm != null) {
                    PurchaseStateStore.favoriteItems.remove(confirm)
                    if (type == PurchaseRequestResult.CONTINUE_ORDER) {
                        // The discounted price applies when there is one
                        var point = confirm.discountPoint
                        // For example, a discount of 80 charges 80, while a discount of 0 with a
                        // comic price of 120 charges 120.
                        if (point <= 0) {
                            point = confirm.comicPoint
                        }
                        // The paid request's load state is registered with the registry held in
                        // lazyPurchased, and its result is observed once by a ViewerActionHandler
                        // given the entry and the charged point.
                        val result = NetworkManager.request(ComicPaidRequest(confirm.comicId, point, null), ResponseMapper2.COMIC_PAID)
                        (PurchaseStateStore.lazyPurchased.value as AutoObserverRegistry).observe(LiveDataUtils.toLoadState(result))
                        LiveDataUtils.observeOnce(result, ViewerActionHandler(confirm, point, 3))
                    }
                }
            }
        }
    }
}
