/*
 * Routes many unrelated callbacks through one function object, so that one class can stand in for
 * dozens of single-purpose lambdas. Each instance pairs an owner with an integer selector: owner
 * is the fragment, view, activity, continuation, channel or collection the callback works on, and
 * the selector picks the branch that runs. invoke receives the callback's single argument, casts
 * it and owner to the types that branch expects, and usually returns Unit. Two branches return a
 * value instead: one returns a counter value and one returns a Boolean. A selector paired with the
 * wrong owner or argument type fails with a ClassCastException at the first cast.
 */
package app.callback2

import android.util.TypedValue
import com.calvotor.mage2.ui.chargeAndBuy.ChargeAndBuyFragment
import app.enums.AnalyticsEvent
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.text.TextLayoutResult
import app.state.NetworkManager
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.ui.top.views.TopBannerLayoutBase
import app.base.BaseActivity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.applovin.impl.ViewHelpers
import com.calvotor.mage2.app.MageApplication
import com.facebook.appevents.EnumUtils
import com.google.android.material.tabs.TabLayout
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Account
import com.calvotor.mage2.generated.model.AppBootResponse
import com.calvotor.mage2.generated.model.Banner
import com.calvotor.mage2.generated.model.ComicReservationCancelResponse
import com.calvotor.mage2.generated.model.EpisodeCommentHistory
import com.calvotor.mage2.generated.model.FavoriteTitle
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import com.calvotor.mage2.generated.model.GetTitleWeeklyResponse
import com.calvotor.mage2.generated.model.GetTopFavoriteListResponse
import com.calvotor.mage2.model.entity.ComicReservationDialogData
import com.calvotor.mage2.ui.common.activities.FirstPageActivity
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView
import com.calvotor.mage2.ui.screens.top.TopEventComposeView
import com.calvotor.mage2.ui.screens.top.TopTitleViewedHistoryComposeView
import com.calvotor.mage2.ui.screens.top.TopTodayTitleComposeView
import com.calvotor.mage2.ui.serial.views.layouts.SerialViewPager2
import app.comment.CommentHistoryFragment
import common.IdCounter
import constants.InflowType
import app.purchase.AppValueProvider
import app.purchase.ViewerConfirmArgument
import app.purchase.ComicViewer
import app.comic.model.ForceMasterMode
import app.purchase.FavoriteTitleStore
import kotlinx.coroutines.channels.SendChannel
import app.navigation.CarouselViewHolder as NavigationImageHolder
import java.text.NumberFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewer3.LiveDataExtensions
import app.capi.LiveDataUtils
import app.base.MainActivityCallback
import app.base.ResultHandlerLambda as ReservationObserver
import app.navigation.FragmentNavigator
import com.calvotor.mage2.ui.serial.views.layouts.adapter.SerialAdapter
import app.content2.ReservationRepository
import app.content2.ReserveComic
import reservation.dialog.ComicReservationDialogFragment
import reservation.dialog.ReservationResultFragment
import app.webview.BaseFragment
import app.webview.WebViewFragment
import app.search.SearchResultFragment
import app.hub.SerialFragment
import app.settings.ShopFragment
import app.titledetail2.AuthorListFragment
import app.titledetail2.TitleDetailFragment
import app.titledetail2.TitleDetailInfoFragment
import app.analytics.AnalyticsTracker
import app.imageload.DateUtility
import app.imageload.ImageUtils
import app.viewmodel.NavigationRequest

/**
 * Extends the Kotlin Lambda base with arity 1 and also implements Function1, so an instance can be
 * passed anywhere a one-argument function is expected. Both fields are fixed at construction, so
 * an instance always runs the same branch on the same owner.
 */
class MultiActionHandler(
    @JvmField val owner: Any?,
    @JvmField val switchField: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // switchField selects which callback this instance performs on owner
    override fun invoke(it: Any?): Any? {
        // Selectors with no branch of their own, such as 8, 9, 13, 16, 21 and 22, fall through to
        // the final else branch, which treats the argument as a Resource.
        when (switchField) {
            0 -> {
                val response = it as GetShopPointShortageResponse
                val fragment = owner as ChargeAndBuyFragment
                // The binding is null once the fragment's view is gone, so a response that arrives
                // after that point throws here.
                val binding = fragment.binding!!
                (binding.chargeAndBuyTitle as TextView).text = fragment.episodeTitle
                (binding.chargeAndBuyPrice as TextView).text = fragment.episodePoint.toString()
                (binding.chargeAndBuyOwnPoint as TextView).text = fragment.ownPoint.toString()
                // Not clamped, so the value is negative when ownPoint exceeds episodePoint. For
                // example, 500 required and 320 owned gives 180.
                val differencePoint = fragment.episodePoint - fragment.ownPoint
                (binding.chargeAndBuyLackPoint as TextView).text = differencePoint.toString()
                (binding.chargeAndBuyBuyPoint as TextView).text = response.pointAsset.point.toString()
                // The application scope is not tied to the fragment, so the button setup is queued
                // on the main thread and runs after the label texts below have already been set.
                val application = MageApplication.getInstance()
                application.applicationScope.launch(Dispatchers.Main) { setupPurchaseButton(fragment, response) }
                // The click action receives the same differencePoint that is shown in the
                // lack-point label, so the label and the purchase flow use one value.
                ImageUtils.setOnClickAction(
                    binding.chargeAndBuyButton as ImageCenteredTextView,
                    PointShortageAction(fragment, response, differencePoint)
                )
                return Unit
            }
            1 -> {
                val size = it as Size
                // Two dp, one for each side, converted to whole pixels; toInt truncates each dp
                // before the doubling.
                val margin = ViewHelpers.applyDimension(1, TypedValue.COMPLEX_UNIT_DIP).toInt() * 2
                val holder = owner as NavigationImageHolder
                val layoutParams = (holder.binding.view as ImageView).layoutParams
                // Keeps the image's aspect ratio at the current width, multiplying before dividing
                // so integer division loses less. For example, a 600x400 image in a 300-pixel-wide
                // view gives 400*300/600 = 200, minus the margin. A size width of zero throws
                // ArithmeticException.
                layoutParams.height = size.height * layoutParams.width / size.width - margin
                (holder.binding.view as ImageView).layoutParams = layoutParams
                return Unit
            }
            2 -> {
                val history = it as EpisodeCommentHistory
                // The safe cast makes this a no-op when the fragment is detached or hosted by an
                // activity that is not a BaseActivity.
                val activity = (owner as CommentHistoryFragment).activity as? BaseActivity
                if (activity != null) {
                    val titleId = history.titleId
                    val episodeId = history.episodeId
                    val bundle = Bundle()
                    // Only the title and the episode to jump to come from the history entry; every
                    // other argument is a fixed default, and the comic jump target of -1 means
                    // none.
                    bundle.putInt("title_id", titleId)
                    bundle.putInt("episode_id_to_jump_first", episodeId)
                    bundle.putInt("ticket_notice", 0)
                    bundle.putInt("transition_source", 0)
                    bundle.putInt("tab_id", 0)
                    bundle.putBoolean("is_point_present_episode_on_top", false)
                    bundle.putInt("comic_id_to_jump_first", -1)
                    bundle.putBoolean("transition_from_reservation_push_notification", false)
                    val titleDetailFragment = TitleDetailFragment()
                    titleDetailFragment.arguments = bundle
                    FragmentNavigator.pushFragment(activity, titleDetailFragment)
                }
                return Unit
            }
            3 -> {
                // Returns the value before the increment, so successive calls on one IdCounter
                // yield 0, 1, 2 and so on if the counter starts at zero.
                return ((owner as IdCounter).counter as AtomicInteger).getAndIncrement()
            }
            4 -> {
                val headerViewData = it as NavigationRequest
                (owner as TopEventComposeView).onClickHeaderRightButton.invoke(headerViewData)
                return Unit
            }
            5 -> {
                val headerViewData = it as NavigationRequest
                (owner as TopTitleViewedHistoryComposeView).onClickHeaderRightButton.invoke(headerViewData)
                return Unit
            }
            6 -> {
                val headerViewData = it as NavigationRequest
                (owner as TopTodayTitleComposeView).onClickHeaderRightButton.invoke(headerViewData)
                return Unit
            }
            7 -> {
                val status = it as LoadState
                val activity = owner as FirstPageActivity
                when (status) {
                    // Both the content frame and the progress indicator are shown only while
                    // loading; every other state, including success and error, hides both.
                    LoadState.LOADING -> {
                        (activity.binding.contentLayout as FrameLayout).visibility = View.VISIBLE
                        (activity.binding.indicatorView as ProgressBar).visibility = View.VISIBLE
                    }
                    else -> {
                        (activity.binding.contentLayout as FrameLayout).visibility = View.GONE
                        (activity.binding.indicatorView as ProgressBar).visibility = View.GONE
                    }
                }
                return Unit
            }
            10 -> {
                val resource = it as Resource<*>
                // The data is null when the request failed, which sends the code below to the else
                // path and its fallback to the error message.
                val response = resource.data as ComicReservationCancelResponse?
                val succeeded = response?.status == "success"
                val fragment = owner as ReservationResultFragment
                val resultDialog: ReservationResultFragment
                // Success is only the exact status string "success"; any other status, or a null
                // response, is treated as a failure.
                if (succeeded) {
                    // fails when the view model is not initialized yet
                    fragment.statusViewModel
                    val cancelComicId = fragment.getComicId()
                    val application = MageApplication.getInstance()
                    // The viewed-toast record for the cancelled comic is deleted on the IO
                    // dispatcher without waiting, so the dialog below is built before the deletion
                    // finishes.
                    application.applicationScope.launch(Dispatchers.IO) { ReservationRepository().deleteViewedToast(cancelComicId) }
                    val comicId = fragment.getComicId()
                    val titleId = fragment.requireArguments().getInt("title_id")
                    // The reservation point comes from the fragment's lazy label value and is
                    // narrowed to Int; both result dialogs carry it along with the comic and title
                    // ids.
                    val reservationPoint = (fragment.labelLazy.value as Number).toInt()
                    resultDialog = ReservationResultFragment()
                    val bundle = Bundle()
                    bundle.putString("dialog_type", "reservation_cancel_complete")
                    bundle.putInt("comic_id", comicId)
                    bundle.putInt("title_id", titleId)
                    bundle.putInt("reservation_point", reservationPoint)
                    resultDialog.arguments = bundle
                } else {
                    // A failed cancel shows a dialog only for response code 8105, which maps to
                    // the out-of-time dialog type; a failed call carries the code in its error
                    // body. Any other code shows nothing.
                    if ((response?.responseCode ?: EnumUtils.apiErrorCodeOf(resource.message).code) != 8105) {
                        // Returning early here skips dialogHostReference entirely, so no result
                        // dialog is queued for other error codes.
                        return Unit
                    }
                    val comicId = fragment.getComicId()
                    val titleId = fragment.requireArguments().getInt("title_id")
                    val reservationPoint = (fragment.labelLazy.value as Number).toInt()
                    resultDialog = ReservationResultFragment()
                    val bundle = Bundle()
                    bundle.putString("dialog_type", "reservation_out_of_time_error")
                    bundle.putInt("comic_id", comicId)
                    bundle.putInt("title_id", titleId)
                    bundle.putInt("reservation_point", reservationPoint)
                    resultDialog.arguments = bundle
                }
                // If the dialog host is gone, no dialog is shown on either path.
                fragment.dialogHostReference().get()?.enqueueDialog(resultDialog)
                // The original dialog fragment is not closed in this branch; the result dialog is
                // only queued on the host.
                return Unit
            }
            11 -> {
                val data = it as ComicReservationDialogData
                val accountPoint = data.accountPoint
                val fragment = owner as ComicReservationDialogFragment
                val volume = data.volume
                val titleId = data.titleId
                val callerScreen = data.callerScreen
                val point = data.point
                // Equal balances count as enough. For example, 300 points owned against a price of
                // 300 takes the reservation path, while 299 goes to the shop.
                if (accountPoint >= point) {
                    // The start time is read as a time in the fixed GMT-0500 zone. An unparseable
                    // value throws before any request is made, so nothing is reserved in that
                    // case.
                    val timeZone = TimeZone.getTimeZone("GMT-0500")
                    val date = DateUtility.parseDate(data.startTime, timeZone = timeZone)
                        ?: throw IllegalArgumentException("The date format is invalid.")
                    val viewModel = fragment.viewModel
                    // A missing point-back value is sent as 0.
                    val pointBack = data.pointBack ?: 0
                    val liveData = NetworkManager.request(
                        ReserveComic(data.comicId, point, pointBack, null),
                        { response: Any? -> response }
                    )
                    // The mediator is registered with the view model's observer registry, which
                    // ties the request to that registry; the result itself is handled by the
                    // observer below.
                    val mediatorLiveData = LiveDataExtensions.toMediator(liveData)
                    // The observer is given the fragment, the dialog data and the parsed start
                    // date, so it can use all three once the reservation result arrives.
                    viewModel.observerRegistry.observe(mediatorLiveData)
                    // The observer receives only the final result of the request.
                    LiveDataUtils.observeResult(liveData, ReservationObserver(2, fragment, data, date))
                    // callerScreen must be 1, 2 or 3 (the screen's ordinal + 1). Any other value
                    // throws, and that
                    // happens after the request has already been started.
                    val event = when (callerScreen - 1) {
                        0 -> AnalyticsEvent.TITLEDETAIL_COMIC_RES_DIALOG_CLICK_BUY
                        1 -> AnalyticsEvent.TITLEDETAIL_COMIC_ALL_RES_DIALOG_CLICK_BUY
                        2 -> AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG_CLICK_BUY
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The analytics event is logged after the request has already been sent, so
                    // the logging step does not delay the request.
                    fragment.logEvent(event, mapOf("title" to titleId, "volume" to volume))
                } else {
                    val event = when (callerScreen - 1) {
                        0 -> AnalyticsEvent.TITLEDETAIL_COMIC_RES_DIALOG_CLICK_SHOP
                        1 -> AnalyticsEvent.TITLEDETAIL_COMIC_ALL_RES_DIALOG_CLICK_SHOP
                        2 -> AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG_CLICK_SHOP
                        else -> throw NoWhenBranchMatchedException()
                    }
                    fragment.logEvent(event, mapOf("title" to titleId, "volume" to volume))
                    // If the host is missing, the event is still logged and the dialog still
                    // closes, but no shop screen opens. A host that is not a BaseActivity makes
                    // the cast throw.
                    val activity = fragment.dialogHostReference().get() as BaseActivity?
                    if (activity != null) {
                        val bundle = Bundle()
                        // The shop opens with fixed arguments: asset type 0, no error dialog and
                        // the mini-game closed.
                        bundle.putInt("asset_type", 0)
                        bundle.putBoolean("is_show_error_dialog", false)
                        bundle.putBoolean("mini_game_open", false)
                        val shopFragment = ShopFragment()
                        shopFragment.arguments = bundle
                        FragmentNavigator.pushFragment(activity, shopFragment)
                    }
                }
                // The dialog closes on both paths, after the request or navigation has started. An
                // exception thrown earlier in this branch skips the close.
                fragment.closeDialog()
                return Unit
            }
            12 -> {
                val response = it as GetTitleWeeklyResponse
                val fragment = owner as SerialFragment
                val binding = fragment.binding!!
                val listPagerAdapter = SerialAdapter(fragment.childFragmentManager, fragment.lifecycle)
                (binding.latch as SerialViewPager2).setAdapter(listPagerAdapter)
                // the pager page for the current weekday
                fragment.pageIndex = when (response.todayWeekdayIndex) {
                    // Weekday 7 maps to page 1 and weekdays 1 to 6 map to pages 2 to 7, so pages
                    // run from 1 to 7. For example, index 3 selects page 4. An unexpected index
                    // falls back to page 1.
                    7 -> 1
                    1 -> 2
                    2 -> 3
                    3 -> 4
                    4 -> 5
                    5 -> 6
                    6 -> 7
                    else -> 1
                }
                // Read after pageIndex is set but before any tab is selected here. A nonzero value
                // that differs from today's page is a tab the fragment already had selected.
                val selectedTab = fragment.selectedTab
                (binding.lock as TabLayout).getTabAt(fragment.pageIndex)?.select()
                (binding.latch as SerialViewPager2).selectPage(fragment.pageIndex)
                // Attached after the adapter is set and today's page is selected, so the tabs take
                // their labels from the day names and follow the pager.
                val tabLayout = binding.lock as TabLayout
                (binding.latch as SerialViewPager2).attachTabLayout(tabLayout, SerialFragment.dayNames)
                // The first and last tab views are hidden, so only pages 1 through 7 can be
                // picked, which matches the range of pageIndex.
                val tabItemLayout = (binding.lock as TabLayout).getChildAt(0) as LinearLayout
                tabItemLayout.getChildAt(0).visibility = View.GONE
                // Uses the tab count after attachTabLayout, so the last tab that exists at this
                // point is the one hidden.
                tabItemLayout.getChildAt((binding.lock as TabLayout).tabCount - 1).visibility = View.GONE
                (binding.lock as TabLayout).addOnTabSelectedListener(fragment.callbackHandler)
                // Restores an earlier user choice over today's page. The tab listener is attached
                // just above, so this selection reaches fragment.callbackHandler while today's
                // selection did not. A stored value of 0 means nothing to restore.
                if (selectedTab != 0 && selectedTab != fragment.pageIndex) {
                    (binding.lock as TabLayout).getTabAt(selectedTab)?.select()
                    (binding.latch as SerialViewPager2).selectPage(selectedTab)
                }
                return Unit
            }
            14 -> {
                // Returns a Boolean instead of Unit, so this instance can serve as a membership
                // predicate over the owner collection.
                return (owner as Collection<*>).contains(it)
            }
            15 -> {
                val uri = it as Uri
                // An empty URI string loads nothing.
                val uriText = uri.toString()
                if (uriText.isNotEmpty()) {
                    // The query key depends on the device type, and its value is always "True".
                    val platformKey = if (MageApplication.getInstance().deviceInfo.isTablet()) "isTablet" else "isAndroid"
                    val url = uri.buildUpon().appendQueryParameter(platformKey, "True").toString()
                    val fragment = owner as WebViewFragment
                    // The tracker-deactivation parameter is appended after the platform key. For
                    // example, a page URI gains isAndroid=True followed by
                    // _karte_tracker_deactivate=true.
                    val trackerDisabledUrl = Uri.parse(url).buildUpon()
                        .appendQueryParameter("_karte_tracker_deactivate", "true")
                        .build().toString()
                    // The try block also covers the binding!! access, so a fragment whose view is
                    // already gone fails silently here instead of crashing.
                    try {
                        (fragment.binding!!.webView as WebView).loadUrl(trackerDisabledUrl)
                    } catch (e: Throwable) {
                        // loading failures are ignored
                    }
                }
                return Unit
            }
            17 -> {
                val author = it as String
                // The author name becomes the search word for search type 6; without a dialog host
                // nothing happens.
                val activity = (owner as AuthorListFragment).dialogHost()
                if (activity != null) {
                    val bundle = Bundle()
                    bundle.putInt("search_type", 6)
                    bundle.putString("search_word", author)
                    val searchResultFragment = SearchResultFragment()
                    searchResultFragment.arguments = bundle
                    FragmentNavigator.pushFragment(activity, searchResultFragment)
                }
                return Unit
            }
            18 -> {
                val authorList = it as Array<String>
                val fragment: BaseFragment = owner as TitleDetailInfoFragment
                // A single author goes straight to the search results. Any other count, including
                // an empty array, opens the author list, which passes the names through as
                // "authors".
                if (authorList.size == 1) {
                    val activity = fragment.dialogHost()
                    if (activity != null) {
                        val author = authorList[0]
                        val bundle = Bundle()
                        bundle.putInt("search_type", 6)
                        bundle.putString("search_word", author)
                        val searchResultFragment = SearchResultFragment()
                        searchResultFragment.arguments = bundle
                        FragmentNavigator.pushFragment(activity, searchResultFragment)
                    }
                } else {
                    val activity = fragment.dialogHost()
                    if (activity != null) {
                        val bundle = Bundle()
                        bundle.putStringArray("authors", authorList)
                        val authorListFragment = AuthorListFragment()
                        authorListFragment.arguments = bundle
                        FragmentNavigator.pushFragment(activity, authorListFragment)
                    }
                }
                return Unit
            }
            // Wakes the suspended coroutine with Unit. A continuation that was already cancelled
            // does not resume the coroutine.
            19 -> {
                (owner as CancellableContinuation<Unit>).resume(Unit)
                return Unit
            }
            // Overwrites the shared reference with each new layout result, so the reader of the
            // reference sees only the latest one.
            20 -> {
                (owner as Ref.ObjectRef<TextLayoutResult>).element = it as TextLayoutResult
                return Unit
            }
            23 -> {
                // The banner click is dropped when the layout has no click callback set.
                val banner = it as Banner
                (owner as TopBannerLayoutBase).setOnBannerClicked?.invoke(banner)
                return Unit
            }
            24 -> {
                val account = it as Account
                // Only accounts that are 1 to 7 days old send a retention event, each with its own
                // resource key. Day 0 and later days send nothing.
                val event = when (account.daysSinceCreated) {
                    1 -> AdjustEvent(MageApplication.getInstance().resources.getString(R.string.adjust_key_retention_1))
                    2 -> AdjustEvent(MageApplication.getInstance().resources.getString(R.string.adjust_key_retention_2))
                    3 -> AdjustEvent(MageApplication.getInstance().resources.getString(R.string.adjust_key_retention_3))
                    4 -> AdjustEvent(MageApplication.getInstance().resources.getString(R.string.adjust_key_retention_4))
                    5 -> AdjustEvent(MageApplication.getInstance().resources.getString(R.string.adjust_key_retention_5))
                    6 -> AdjustEvent(MageApplication.getInstance().resources.getString(R.string.adjust_key_retention_6))
                    7 -> AdjustEvent(MageApplication.getInstance().resources.getString(R.string.adjust_key_retention_7))
                    else -> null
                }
                if (event != null) {
                    Adjust.trackEvent(event)
                }
                // userType is chosen in three steps: account age 0 uses the inflow type, then a
                // new-user flag of 1 gives 4, and otherwise today's return date gives 5 and
                // anything else gives 6.
                val userType: Int
                if (account.daysSinceCreated == 0) {
                    // Only inflow ordinals 0 and 1 are mapped, to 2 and 3; any other inflow type
                    // throws before the dimension is set.
                    val inflowType = EnumUtils.fromValue(account.inflowType, InflowType.values()) as InflowType
                    userType = when (inflowType.ordinal) {
                        0 -> 2
                        1 -> 3
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    // owner is the boot response, which supplies the new-user flag; the account
                    // comes in as the argument.
                    val newUser = (owner as AppBootResponse).isNewUser
                    // A null flag is handled like any value other than 1.
                    if (newUser == null || newUser != 1) {
                        val returnDate = account.returnDate
                        if (returnDate != null) {
                            val date = DateUtility.parseDate(
                                returnDate,
                                "yyyy-MM-dd",
                                timeZone = TimeZone.getTimeZone("GMT-0500")
                            )
                            // The return date is parsed as a yyyy-MM-dd day in GMT-0500. An
                            // unparseable date, or a day other than today, gives 6. For example,
                            // an account 3 days old with a return date of today gets the
                            // retention_3 event and the label "return".
                            userType = if (date != null && DateUtility.isSameDay(date, Date())) 5 else 6
                        } else {
                            userType = 6
                        }
                    } else {
                        userType = 4
                    }
                }
                // Each user type maps to one label; a type outside 1 to 6 throws
                // NullPointerException.
                val label = when (userType) {
                    1 -> "new"
                    2 -> "organic"
                    3 -> "ad"
                    4 -> "new7"
                    5 -> "return"
                    6 -> "other"
                    else -> throw NullPointerException()
                }
                AnalyticsTracker.setDimension(3, 16, label)
                // Runs after the dimension is set, so the startup callback sees the updated user
                // label.
                AppValueProvider.startup.invoke()
                return Unit
            }
            // Resumes the suspended caller with the resource as the result value.
            25 -> {
                (owner as Continuation<Resource<*>>).resume(it as Resource<*>)
                return Unit
            }
            26 -> {
                // A null response, or a null favorite list, changes nothing and skips the ticket
                // check.
                val response = it as GetTopFavoriteListResponse?
                if (response != null) {
                    val favoriteTitleList = response.favoriteTitleList
                    if (favoriteTitleList != null) {
                        // Only five fields are copied from each entry into a new FavoriteTitle
                        // before they are added to the shared store.
                        val favoriteTitles = FavoriteTitleStore.favoriteTitles
                        val list = ArrayList<FavoriteTitle>()
                        for (title in favoriteTitleList) {
                            list.add(
                                FavoriteTitle(
                                    title.titleId,
                                    title.freeEpisodeUpdated,
                                    title.paidEpisodeUpdated,
                                    title.purchaseStatus,
                                    title.ticketRecoverTime
                                )
                            )
                        }
                        // The new titles are appended to what the store already holds rather than
                        // replacing it.
                        favoriteTitles.addAll(list.toTypedArray())
                        // The ticket check runs only after all titles are added, so it sees the
                        // whole list.
                        FavoriteTitleStore.checkTicketRecoverable(owner as MainActivityCallback)
                    }
                }
                return Unit
            }
            // Delegates to another handler instance, so two selectors can be chained; the inner
            // result is discarded and Unit is returned.
            27 -> {
                (owner as MultiActionHandler).invoke(it)
                return Unit
            }
            28 -> {
                // The argument is ignored; everything comes from the confirm argument held as
                // owner.
                val request = owner as ViewerConfirmArgument
                val episodeStatus = request.statusInfo
                // Loads the episode with the master mode forced before the viewer event is
                // published, which puts the loaded item ahead of the viewer.
                ComicViewer.comicRepository.contentStore.loadItem(episodeStatus.episodeId, true, ForceMasterMode.FORCE_MASTER)
                val isAfterPurchase = request.updateTitleByAnotherEpisodeViewed
                // Offline-viewer priority is passed as suppressLocked, and the after-purchase flag
                // is passed as ignoreMembership.
                ComicViewer.publishViewerEvent(
                    episodeStatus.titleId,
                    episodeStatus.episodeId,
                    episodeStatus.viewingDirection,
                    null,
                    null,
                    ForceMasterMode.FORCE_MASTER,
                    suppressLocked = request.isOfflineViewerPrioritized,
                    origin = request.transitionSource,
                    ignoreMembership = isAfterPurchase
                )
                val slideDownNotifier = MageApplication.getInstance().container.resultNotifier
                val message = ComicViewer.context.getString(R.string.slide_down_notification_use_point)
                // The point cost is formatted with the default locale's grouping. For example,
                // 1200 becomes "1,200" in an English locale, and that text fills the single
                // placeholder of the message.
                val pointText = NumberFormat.getNumberInstance().format(episodeStatus.point)
                slideDownNotifier.postResult(1, String.format(message, pointText))
                return Unit
            }
            else -> {
                // send suspends, so it runs in a coroutine on the main dispatcher in the
                // application scope. The resource is delivered after invoke has already returned
                // Unit.
                val resource = it as Resource<*>
                MageApplication.getInstance().applicationScope.launch(
                    Dispatchers.Main,
                ) { (owner as SendChannel<Resource<*>>).send(resource) }
                return Unit
            }
        }
    }
}
