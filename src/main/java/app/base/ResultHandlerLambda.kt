/*
 * Serves as one callback class for many result kinds: the kind given to the constructor picks a
 * branch in invoke, and the three captures hold that branch's inputs, cast to the types the branch
 * expects. Most branches receive a Resource from an observed LiveData, detach their source from a
 * MediatorLiveData once the status is no longer LOADING, and push derived values into view-model
 * LiveData. Others react to a Boolean or start dialogs, purchases and coroutines in the
 * application scope. A kind's captures must match the casts in its branch, or invoke throws
 * ClassCastException. Any kind not listed, for example 3, 4, 9 or 10, falls to the viewer branch
 * at the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.base

import app.navigation.ActivityLauncher
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.callback2.DispatchLambda as AccountUpdateLambda
import app.bookshelf.ui.DialogHost
import app.capi.LiveDataUtils
import app.comic.model.ChargeInfo
import app.comic.model.ComicViewerData
import app.comic.model.NextComic
import app.comic.model.NextEpisode
import app.comic.model.ScrollDirection
import app.comic.model.StatusMessage
import app.consent.WelcomeFragment
import app.search.FunctionObserver
import app.content2.AccountRepository
import app.content2.LiveDataUpdateLambda
import app.content2.SaveReservationJob
import app.content2.UserSession
import app.dialog.DialogFactory
import app.integrity.IntegrityToken
import app.loader.LoadJob
import app.magazine.ViewerViewModel
import com.calvotor.mage2.model.sqlite.entity.ReservationStatus
import com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus
import app.functions.MultiLambda as UriActionLambda
import app.prefs2.PrefsManager
import app.viewer.model.AdBannerItem
import app.presenter.VerticalPageHolder
import app.views.ViewerPageMaxAdViewBinding
import app.purchase.ApiErrorCode
import app.purchase.ConsentLambda
import app.purchase.ConsentManager
import app.purchase.LegalHelper
import app.purchase.AppStartupManager
import reservation.dialog.ComicReservationDialogFragment
import reservation.dialog.ReservationResultFragment
import app.settings.PointShopFragment
import app.settings.ShopFragment
import app.navigation.ComicDetailAction as PurchaseResultLambda
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import app.util.BundleUtils
import app.viewmodel.VolumeListViewModel
import app.viewmodel.LoadResultLambda
import app.viewmodel.MediatorUpdateLambda
import app.viewmodel.PointBackAction as ReloadAction
import app.viewmodel.TitleDetailViewModel
import app.viewmodel.TitleDetailViewModel2
import app.viewmodel.EvdaNorViewModel as TitleInfoViewModel
import app.viewmodel.PagedViewModel
import app.viewmodel.scrollLiveData
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Comic
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.ComicReservationResponse
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.PointAsset
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.entity.ComicReservationDialogData
import com.calvotor.mage2.ui.common.activities.FirstPageActivity
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.util.Date
import java.util.TimeZone
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response

/**
 * Shared single-argument callback; [kind] selects the behaviour and the captures hold its state.
 */
class ResultHandlerLambda(
    val kind: Int,
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fixes the kind at 6 and stores the activity, the fallback action and the purchase callback
     * as captures 1 to 3, in the order the kind-6 branch casts them back.
     */
    constructor(
        activity: FragmentActivity,
        pointBackAction: Function0<*>,
        onPurchase: Function1<*, *>,
    ) : this(6, activity, pointBackAction, onPurchase)

    /**
     * Routes p1 to the branch for kind. Depending on the branch, p1 is a Resource or a Boolean, or
     * it is ignored. Captures are cast only when a branch reaches them, so a capture that a path
     * never reads may hold any value.
     */
    override fun invoke(p1: Any?): Any? {
        // Every path, including the early returns, yields this same Unit.
        val result = Unit
        return when (kind) {
            // Handles a network error. A successful Resource carrying an okhttp Response with a
            // body shows that body as a text dialog. Any other outcome is routed by the
            // ApiErrorCode held in capture2.
            0 -> {
                val errorResponse = p1 as Resource<*>
                val data = errorResponse.data
                // A missing body yields the text "null", which still counts as non-empty
                val bodyStr = (data as Response?)?.body?.byteString()?.utf8().toString()
                val activity = capture1 as BaseActivity
                // Example: a SUCCESS whose data is null skips the dialog and goes to the
                // error-code routing below, even though its status is SUCCESS.
                if (errorResponse.status == LoadState.SUCCESS && data != null && bodyStr.isNotEmpty()) {
                    // This flag stops a second network-error dialog on this activity while one
                    // is shown; dismissing the dialog clears it.
                    if (!activity.networkErrorShown) {
                        // The response body text becomes the dialog's message. The request key is
                        // the same one that the dialog queue below uses for its error dialogs.
                        val dialog = DialogFactory.newTextDialog("", bodyStr, resultListenerKey = "request_key_network_error_dialog")
                        // The callback is registered before the dialog is shown, so that
                        // dismissing it clears the flag. Without it the flag would stay true and
                        // block every later network-error dialog on this activity.
                        dialog.callbacks.add { activity.networkErrorShown = false }
                        activity.showDialog(dialog)
                        // Set once the dialog has been handed to showDialog, so a second error
                        // reaching this branch is dropped until the callback above resets the
                        // flag.
                        activity.networkErrorShown = true
                    }
                } else {
                    val err = capture2 as ApiErrorCode
                    val code = err.code
                    // Codes 2000 and 2013 take the user's data off the device, 2016 resets the
                    // activity before its job runs, and 2018 only launches its job. capture3 is
                    // cast only after these codes are ruled out.
                    if (code == 2000 || code == 2013) {
                        // Codes 2000 and 2013 share one path, resetRemovedAccount on the activity.
                        resetRemovedAccount(activity)
                    } else if (code == 2016) {
                        BaseActivity.trackScreen(activity, 62)
                        // The job is launched in the application's scope on Dispatchers.Main, not
                        // in a scope owned by the activity.
                        MageApplication.instance.appScope.launch(
                            Dispatchers.Main,
                            block = ErrorCode2016Job(activity, null) as suspend CoroutineScope.() -> Unit
                        )
                    } else if (code == 2018) {
                        MageApplication.instance.appScope.launch(
                            Dispatchers.Main,
                            block = ErrorCode2018Job(activity, null) as suspend CoroutineScope.() -> Unit
                        )
                    } else {
                        // From here on, code 2019 passes this exception to its job, and the dialog
                        // queue uses it for code 4006 and for the fallback.
                        val exception = capture3 as Exception
                        if (code == 2019) {
                            MageApplication.instance.appScope.launch(
                                Dispatchers.Main,
                                block = ErrorCode2019Job(exception, activity, null) as suspend CoroutineScope.() -> Unit
                            )
                        } else if (code == 3107) {
                            // Code 3107 shows no dialog. It posts the text of the error's message
                            // resource through the shared message repository.
                            MageApplication.instance.repositories.messageRepository.postResult(
                                6,
                                activity.getString(err.messageResId)
                            )
                        } else if (code == 4006) {
                            // Code 4006 queues the error dialog only while a fragment tagged with
                            // ShopFragment's simple class name is found. Otherwise the error is
                            // ignored.
                            val tag = ShopFragment::class.simpleName
                            if (activity.supportFragmentManager.findFragmentByTag(tag) != null) {
                                activity.dialogQueue.enqueue(exception, activity, "request_key_network_error_dialog")
                            }
                        } else if (code != 4002 && code != 4010) {
                            activity.dialogQueue.enqueue(exception, activity, "request_key_network_error_dialog")
                        }
                    }
                }
                result
            }
            // Routes MainActivity at startup; p1 is ignored. The checks run in a fixed order:
            // pending consent goes to the first page; accepted terms and privacy policy lead to
            // the consent update; anything else shows the welcome fragment.
            1 -> {
                val isFirstTime = LegalHelper.needsConsent()
                val activity = capture1 as MainActivity
                // finish() does not end this method, so it returns here and the consent checks
                // below do not run for the finishing activity.
                if (isFirstTime) {
                    ActivityLauncher.start(activity, FirstPageActivity::class.java)
                    activity.finish()
                    return result
                }
                val viewModel = capture2 as AccountRepository
                val termsOfService = viewModel.termsOfService
                // Both documents need isAccept equal to 1. A null document or any other value, for
                // example 0, drops to the welcome fragment below.
                if (termsOfService != null && termsOfService.isAccept == 1) {
                    val privacyPolicy = viewModel.privacyPolicy
                    if (privacyPolicy != null && privacyPolicy.isAccept == 1) {
                        val supportFragmentManager = activity.supportFragmentManager
                        // The Uri may be null. It is carried into the kind-7 UriActionLambda that
                        // is handed to the consent manager together with a MainActivityCallback.
                        val uri = capture3 as Uri?
                        ConsentManager.requestConsentUpdateThenShow(
                            activity,
                            supportFragmentManager,
                            { UriActionLambda(7, activity, uri).invoke() },
                            MainActivityCallback(activity, 2)
                        )
                        // Returns early so that the welcome fragment is not shown as well.
                        return result
                    }
                }
                activity.showReplacingFragment(WelcomeFragment(), true)
                result
            }
            // Handles a reservation result. A "success" status saves the reservation and shows a
            // completion dialog. Otherwise only response code 8105 shows an out-of-time dialog. A
            // null response or any other code shows nothing.
            2 -> {
                val resource = p1 as Resource<*>
                val response = resource.data as ComicReservationResponse?
                val isSuccess = response?.status == "success"
                val dialogFragment = capture1 as ComicReservationDialogFragment
                val dialogData = capture2 as ComicReservationDialogData
                val fragment: ReservationResultFragment
                if (isSuccess) {
                    val comicId = dialogData.comicId
                    val userEventDate = capture3 as Date
                    val titleId = dialogData.titleId
                    // The captured Date becomes the reservation status's time, and the status is
                    // stored with the flag false.
                    val reservationStatus = ReservationStatus(comicId, titleId, userEventDate, false)
                    // The save runs on Dispatchers.IO in the application scope. The dialog below
                    // is shown without waiting for the save to finish.
                    MageApplication.instance.appScope.launch(
                        Dispatchers.IO,
                        block = SaveReservationJob(reservationStatus, null) as suspend CoroutineScope.() -> Unit
                    )
                    fragment = ReservationResultFragment()
                    // Both dialogs carry the same comic_id, title_id and reservation_point keys
                    // and differ only in dialog_type.
                    val bundle = BundleUtils.bundleOf("dialog_type", "reservation_complete")
                    bundle.putInt("comic_id", dialogData.comicId)
                    bundle.putInt("title_id", titleId)
                    bundle.putInt("reservation_point", dialogData.point)
                    fragment.arguments = bundle
                } else {
                    if (response == null || response.responseCode != 8105) {
                        return result
                    }
                    val comicId = dialogData.comicId
                    fragment = ReservationResultFragment()
                    val bundle = Bundle()
                    bundle.putString("dialog_type", "reservation_out_of_time_error")
                    bundle.putInt("comic_id", comicId)
                    bundle.putInt("title_id", dialogData.titleId)
                    bundle.putInt("reservation_point", dialogData.point)
                    fragment.arguments = bundle
                }
                // The host lookup may yield null. In that case the safe call shows no dialog, and
                // the reservation is still saved.
                val dialogHost = dialogFragment.dialogHostReference().get() as DialogHost?
                dialogHost?.showDialog(fragment)
                result
            }
            // Handles a charge load. On success with ChargeInfo, the account is reloaded, and the
            // account LiveData's result goes to a kind-11 callback holding the startup manager and
            // the charge info. On failure, the code parsed from the message decides the recovery.
            // Any other status does nothing.
            5 -> {
                val loadingInfo = p1 as Resource<*>
                when (loadingInfo.status) {
                    LoadState.SUCCESS -> {
                        val chargeInfo = loadingInfo.data as ChargeInfo?
                        if (chargeInfo != null) {
                            val purchaseFlow = capture3 as AppStartupManager
                            MageApplication.instance.repositories.accountRepository.loadAccount()
                            LiveDataUtils.observeResult(
                                MageApplication.instance.repositories.accountRepository.accountLiveData,
                                AccountUpdateLambda(11, purchaseFlow, chargeInfo)
                            )
                        }
                    }
                    LoadState.FAILURE -> {
                        val message = loadingInfo.message
                        // Stays null when there is no message. Null matches neither code below, so
                        // nothing is done.
                        var responseCode: Int? = null
                        if (message != null) {
                            responseCode = NetworkManager.parseResponseCode(message)
                        }
                        val session = capture1 as UserSession
                        // Code 2013 clears the user id, setting it to 0 in both the session and
                        // the stored preferences.
                        if (responseCode == 2013) {
                            session.userId = 0
                            PrefsManager.userId = 0
                        } else if (responseCode == 1003) {
                            // Code 1003 registers the device again with its locale, model, OS
                            // version, default time zone and tablet flag, plus the integrity token
                            // from capture2.
                            val deviceInfo = MageApplication.instance.deviceInfo
                            val locale = deviceInfo.getLocale()
                            val timeZone = TimeZone.getDefault()
                            val isTablet = deviceInfo.isTablet()
                            val deviceName = deviceInfo.model
                            val integrityToken = capture2 as IntegrityToken
                            session.registerDevice(
                                locale, deviceName, deviceInfo.osVersion, timeZone,
                                isTablet, integrityToken
                            )
                        }
                    }
                    else -> {}
                }
                result
            }
            // Decides on the consent form from a Boolean. True shows the form, with the captured
            // action as one callback and a ConsentLambda over the purchase callback as the other.
            // False runs the captured action at once.
            6 -> {
                val shouldShowForm = p1 as Boolean
                val pointBackAction = capture2 as Function0<*>
                if (shouldShowForm) {
                    val onPurchase = capture3 as Function1<Any?, Any?>
                    val activity = capture1 as FragmentActivity
                    ConsentManager.showConsentForm(activity, { pointBackAction.invoke() }, ConsentLambda(onPurchase, activity, 0))
                } else {
                    pointBackAction.invoke()
                }
                result
            }
            7 -> {
                val res = p1 as Resource<*>
                // The purchase starts only after a successful load with the owned points known and
                // an available billing manager; otherwise nothing happens. capture2 is passed
                // through as the purchase's String argument.
                if (res.status == LoadState.SUCCESS) {
                    val point = (capture3 as PointAsset).point
                    val fragment = capture1 as PointShopFragment
                    // The owned points come from the fragment's view model and are read at the
                    // moment the load result arrives.
                    val ownPoint = fragment.viewModel.scrollLiveData.value
                    if (ownPoint != null) {
                        val billingManager = MageApplication.instance.billingViewModel
                        if (billingManager != null) {
                            val activity = fragment.requireActivity()
                            // The result callback gets the fragment, the point pack's points and
                            // the owned points, and it runs as ComicDetailAction kind 3.
                            billingManager.launchPurchase(
                                activity,
                                capture2 as String,
                                { PurchaseResultLambda(fragment, point, ownPoint as Any?, 3)() }
                            )
                        }
                    }
                }
                result
            }
            // Toggles the max-ad page from a Boolean. True reveals the banner, and false falls
            // back to the scroll guide.
            8 -> {
                val shouldShowBanner = p1 as Boolean
                val adBannerItem = capture2 as AdBannerItem
                val holder = capture1 as VerticalPageHolder
                // The max ad page's binding: label, the scroll guide (alterImage), the banner's
                // background and the recommendations' compose view.
                val b = holder.binding as ViewerPageMaxAdViewBinding
                // Showing the banner hides the scroll guide and shows the label, the banner and its
                // background. The compose view appears only when the ad network extra info is
                // non-empty.
                if (shouldShowBanner) {
                    (b.label as TextView).visibility = View.VISIBLE
                    (b.alterImage as ImageView).visibility = View.GONE
                    adBannerItem.bannerView.visibility = View.VISIBLE
                    (b.background as ImageView).visibility = View.VISIBLE
                    // A null list is treated the same as an empty one, so the compose view stays
                    // hidden.
                    val adNetworkKeyExtraInfo = adBannerItem.adNetworkKeyExtraInfo as Collection<*>?
                    if (adNetworkKeyExtraInfo != null && !adNetworkKeyExtraInfo.isEmpty()) {
                        (b.composeView as ComposeView).setContent(
                            composableLambdaInstance(
                                1263117934,
                                true,
                                ComposeBlockLambda(3, adBannerItem, holder)
                            ) as @Composable () -> Unit
                        )
                        (b.composeView as ComposeView).visibility = View.VISIBLE
                    } else {
                        (b.composeView as ComposeView).visibility = View.GONE
                    }
                } else {
                    (b.label as TextView).visibility = View.INVISIBLE
                    // When the banner is hidden, the scroll guide's image depends on the captured
                    // direction: HORIZONTAL picks one drawable and any other direction picks the
                    // other.
                    val orientation = capture3 as ScrollDirection
                    if (orientation == ScrollDirection.HORIZONTAL) {
                        val drawable = ContextCompat.getDrawable(holder.itemView.context, 2131231324)
                        (b.alterImage as ImageView).setImageDrawable(drawable)
                    } else {
                        val drawable = ContextCompat.getDrawable(holder.itemView.context, 2131231325)
                        (b.alterImage as ImageView).setImageDrawable(drawable)
                    }
                    (b.alterImage as ImageView).visibility = View.VISIBLE
                    // The banner uses GONE, while the label above uses INVISIBLE, so the label
                    // keeps its space in the layout.
                    adBannerItem.bannerView.visibility = View.GONE
                    (b.background as ImageView).visibility = View.GONE
                    (b.composeView as ComposeView).visibility = View.GONE
                }
                result
            }
            // Handles a volume list load. The comic list from this Resource seeds a second,
            // chained load of the title's stored comic order.
            11 -> {
                val resource = p1 as Resource<*>
                val viewModel = capture1 as VolumeListViewModel
                // Once loading ends, the source is detached so that later emissions no longer
                // reach this callback. While the status is LOADING it stays attached to deliver
                // the final result.
                if (resource.status != LoadState.LOADING) {
                    viewModel.comicMediator.removeSource(capture2 as LiveData<*>)
                }
                val response = resource.data as ComicDetailListResponse?
                if (response != null) {
                    val comicList = response.comicList
                    if (comicList != null) {
                        // The list is copied into a new read-only list before it is handed to the
                        // chained observer.
                        val list = comicList.toList()
                        // A second load, of the title's stored comic order, is chained here. Its
                        // observer gets the first list and this resource alongside it.
                        val title = capture3 as Title
                        val liveData =
                            viewModel.comicRepo.loadLatestEpisode(title.titleId) as MutableLiveData<Any?>
                        // The same LiveData is also wrapped as a mediator and added to
                        // historyRepo, separately from the comicMediator source added below.
                        val likeLiveData = LiveDataUtils.toMediator(liveData)
                        viewModel.historyRepo.add(likeLiveData)
                        // The title is wrapped as a Resource that already has SUCCESS status, so
                        // the chained observer receives it in the same shape as a load result.
                        val titleResource = Resource(LoadState.SUCCESS, title, null)
                        viewModel.comicMediator.addSource(
                            liveData,
                            FunctionObserver(
                                6,
                                LoadResultLambda(viewModel, liveData, resource, titleResource, list) as (Any?) -> Any?
                            )
                        )
                    }
                }
                result
            }
            // Handles a comic list for the title info view model. Nothing happens while the status
            // is LOADING. Otherwise the source is detached, a null list becomes an empty list, and
            // the reload action runs. For example, a FAILURE with no data still publishes an empty
            // list and reloads.
            12 -> {
                val resource = p1 as Resource<*>
                if (resource.status != LoadState.LOADING) {
                    val viewModel = capture1 as TitleInfoViewModel
                    viewModel.comicsSource.removeSource(capture2 as LiveData<*>)
                    val list = resource.data as List<Comic>?
                    viewModel.comicsSource.value = list ?: emptyList()
                    (capture3 as ReloadAction).invoke()
                }
                result
            }
            // Handles a title load. Point-back rates are published only when the title has a list.
            // The title itself and the reload action follow for any non-null title, including one
            // that arrives while the status is still LOADING.
            13 -> {
                val resource = p1 as Resource<*>
                val viewModel = capture1 as TitleInfoViewModel
                if (resource.status != LoadState.LOADING) {
                    viewModel.episodeListSource.removeSource(capture2 as LiveData<*>)
                }
                val title = resource.data as Title?
                if (title != null) {
                    val pointBackRateList = title.pointBackRateList?.toList()
                    if (pointBackRateList != null) {
                        viewModel.pointBackRates.value = pointBackRateList
                    }
                    viewModel.episodeListSource.value = title
                    (capture3 as ReloadAction).invoke()
                }
                result
            }
            // Once the captured source finishes in any state, it is replaced by a fresh source
            // that starts at LOADING and is filled by a LoadJob on Dispatchers.IO.
            14 -> {
                if ((p1 as Resource<*>).status != LoadState.LOADING) {
                    val mediator = capture1 as MediatorLiveData<Resource<Any?>>
                    mediator.removeSource(capture2 as MutableLiveData<*>)
                    val context = capture3 as Context
                    val source = MutableLiveData<Resource<Any?>>()
                    // LOADING is set before addSource, so an active mediator passes it on as soon
                    // as the source is attached.
                    source.value = Resource(LoadState.LOADING, null, null)
                    MageApplication.instance.appScope.launch(
                        Dispatchers.IO,
                        block = LoadJob(context, source, null) as suspend CoroutineScope.() -> Unit
                    )
                    // The new source is observed through MediatorUpdateLambda kind 0 with the same
                    // mediator and source.
                    mediator.addSource(source, FunctionObserver(9, MediatorUpdateLambda(mediator, source, 0)))
                }
                result
            }
            // Handles a paged title load. The status is always recorded. Titles are appended to
            // the current list in the order of the captured ids, and an id with no matching title
            // is skipped. Example: ids 5, 9, 2 with loaded titles 2 and 5, and a current list [A],
            // give [A, title 5, title 2].
            15 -> {
                val resource = p1 as Resource<*>
                val status = resource.status
                val viewModel = capture1 as PagedViewModel
                viewModel.state = status
                val titlesLiveData = viewModel.result
                if (status != LoadState.LOADING) {
                    titlesLiveData.removeSource(capture2 as MutableLiveData<*>)
                }
                val titles = resource.data as List<Title>?
                if (titles != null) {
                    val oldList = titlesLiveData.value as List<Title>?
                    val newList = if (oldList != null) oldList.toMutableList() else ArrayList()
                    for (number in capture3 as List<Number>) {
                        val titleId = number.toInt()
                        // Each id takes only the first matching title, so a duplicate id in the
                        // captured list appends that title twice.
                        val targetTitle = titles.firstOrNull { it.titleId == titleId }
                        if (targetTitle != null) {
                            newList.add(targetTitle)
                        }
                    }
                    titlesLiveData.value = newList
                }
                result
            }
            // Handles an episode list for the title detail view model. It marks the end of loading
            // when the final result has no comics, sums the price of the new comics, and chains a
            // load of episode summaries.
            16 -> {
                val compositeResult = p1 as Resource<*>
                val viewModel = capture1 as TitleDetailViewModel2
                val data = compositeResult.data
                if (compositeResult.status != LoadState.LOADING) {
                    viewModel.ticketLiveData.removeSource(capture2 as LiveData<*>)
                    val comicList = (data as ComicDetailListResponse?)?.comicList
                    if (comicList == null || comicList.isEmpty()) {
                        val loadEndState = viewModel.pendingSortLiveData
                        // The new pair's first value is the previous pair's second value, or false
                        // if there was none, and its second value is true. Example: a previous (x,
                        // false) becomes (false, true).
                        val previous = (loadEndState.value as Pair<*, *>?)?.second ?: false
                        // postValue applies the value later on the main thread, unlike the direct
                        // value assignments elsewhere in this branch.
                        loadEndState.postValue(Pair(previous, true))
                    }
                }
                val response = data as ComicDetailListResponse?
                if (response != null) {
                    val comicList = response.comicList
                    if (comicList != null) {
                        val list = comicList.toList()
                        var total = 0
                        // Example: two badge-1 comics, one at 30 points with a discount of 20 and
                        // one at 50 points with no discount, sum to 70. Comics with any other
                        // badge add nothing.
                        for (detail in list) {
                            if (detail.badge == 1) {
                                val discountPoint = detail.discountPoint
                                total += discountPoint ?: detail.point
                            }
                        }
                        viewModel.newComicPoint.value = total
                        val titleId = (capture3 as Title).titleId
                        val liveData =
                            viewModel.titleRepository.loadEpisodeSummaries(titleId, viewModel.getContext()) as MutableLiveData<Any?>
                        val originalLiveData = LiveDataUtils.toMediator(liveData)
                        // The summaries load is wrapped as a mediator and handed to the ticket
                        // repository before ticketLiveData observes the same load.
                        viewModel.ticketRepository.observe(originalLiveData)
                        val title = capture3 as Title
                        viewModel.ticketLiveData.addSource(
                            liveData,
                            FunctionObserver(
                                12,
                                LoadResultLambda(viewModel, liveData, title, list, response) as (Any?) -> Any?
                            )
                        )
                    }
                }
                result
            }
            // Handles a ticket status. Non-null status data updates ticketStateLiveData, and the
            // source is detached once loading ends.
            17 -> {
                val resource = p1 as Resource<*>
                val viewModel = capture1 as TitleDetailViewModel2
                if (resource.status != LoadState.LOADING) {
                    viewModel.badgeLiveData.removeSource(capture2 as MutableLiveData<*>)
                }
                val ticketStatus = resource.data as TitleTicketStatus?
                if (ticketStatus != null) {
                    viewModel.ticketStateLiveData.value = ticketStatus
                }
                // badgeLiveData takes the data of the captured resource, not of p1, on every
                // emission.
                viewModel.badgeLiveData.value = (capture3 as Resource<*>).data
                result
            }
            // Picks titles by captured ids. A result with data publishes the matching titles in id
            // order and detaches the source. A FAILURE publishes null and also detaches it.
            18 -> {
                val resource = p1 as Resource<*>
                val titles = resource.data as List<Title>?
                val source = capture2 as MutableLiveData<*>
                val mediator = capture1 as MediatorLiveData<List<Title>?>
                if (titles != null) {
                    val list = ArrayList<Title>()
                    for (titleId in capture3 as IntArray) {
                        val found = titles.firstOrNull { titleId == it.titleId }
                        if (found != null) {
                            list.add(found)
                        }
                    }
                    // A LOADING emission that already has data also publishes and detaches, so any
                    // later value from the source is not seen.
                    mediator.value = list
                    mediator.removeSource(source)
                }
                // A FAILURE that carries data first publishes the matched list and then overwrites
                // it with null.
                if (resource.status == LoadState.FAILURE) {
                    mediator.value = null
                    mediator.removeSource(source)
                }
                result
            }
            else -> {
                // Handles the viewer's details for every other kind. From the loaded details it
                // picks the current, next and second comics and may start loading a linked
                // episode.
                val resource = p1 as Resource<*>
                val viewModel = capture1 as ViewerViewModel
                if (resource.status != LoadState.LOADING) {
                    viewModel.comicDetailSource.removeSource(capture2 as MutableLiveData<*>)
                }
                val comics = resource.data as List<ComicDetail>?
                if (comics != null) {
                    val viewerData = capture3 as ComicViewerData
                    // The current detail is matched by comparing comicId with viewerData.titleId.
                    // If nothing matches, the value is null.
                    viewModel.comicDetailSource.value = comics.firstOrNull { it.comicId == viewerData.titleId }
                    val nextDetail = comics.firstOrNull {
                        val nextTitleId = viewerData.nextTitleId
                        nextTitleId != null && it.comicId == nextTitleId
                    }
                    val nextTitleId = viewerData.nextTitleId
                    // The next comic is published whenever its id is known, even if no detail
                    // matches; in that case its volume is null.
                    viewModel.nextComicSource.value = if (nextTitleId != null) {
                        NextComic(nextTitleId, viewerData.nextLabel, nextDetail?.volume, viewerData.comicName)
                    } else {
                        null
                    }
                    val secondTitleId = viewerData.secondTitleId
                    val secondDetail = comics.firstOrNull { secondTitleId != null && it.comicId == secondTitleId }
                    // The second comic follows the same rule: it is published whenever its id is
                    // set, and its volume comes only from a matching detail.
                    viewModel.previousComicSource.value = if (secondTitleId != null) {
                        StatusMessage(secondTitleId, secondDetail?.volume)
                    } else {
                        null
                    }
                    // A null id means there is no linked episode, and nothing more is loaded.
                    val linkOriginalTitleId = viewerData.linkOriginalTitleId
                    if (linkOriginalTitleId != null) {
                        // An id of 0 means there is no following episode, so the method returns
                        // before any load.
                        if (linkOriginalTitleId == 0) return result
                        // The episode is read as the comic was (from the device for a download), and
                        // once loaded it becomes the viewer's next episode.
                        val fromDevice = viewModel.isComic
                        // Each emitted episode replaces nextTitleSource with a NextEpisode built
                        // from the episode's id, title id, name and thumbnail URL.
                        LiveDataUtils.observeValue(
                            viewModel.episodeRepository.contentStore.loadItem(linkOriginalTitleId, fromDevice, null) as LiveData<Resource<Episode>>
                        ) { episode ->
                            viewModel.nextTitleSource.value =
                                NextEpisode(episode.episodeId, episode.titleId, episode.episodeName, episode.thumbnailImageUrl)
                        }
                    }
                }
                // Returns after the viewer sources are set. The linked episode's result arrives
                // later through the observer above.
                result
            }
        }
    }
}
