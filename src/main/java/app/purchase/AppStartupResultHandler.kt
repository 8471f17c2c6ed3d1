/*
 * Handles the three kinds of app startup result for an AppStartupManager, chosen by the id given
 * at construction. Id 0 handles a version check response, id 1 a boot response, and any other id a
 * failure exception. A version check response stores the notice text, server time and country,
 * then marks the receiver's result SUCCESS and dispatches event 10. A boot response fans out into
 * background saves, repository updates, delayed count updates and analytics attributes. An
 * exception either posts FAILURE and notifies the receiver's listener on the main thread, or is
 * rethrown.
 */
package app.purchase

import androidx.core.app.NotificationManagerCompat
import app.analytics.AnalyticsTracker
import app.callback2.MultiActionHandler
import app.base.reservationToastCoroutine
import app.capi.LiveDataUtils
import app.content2.SaveItemsToDatabase
import com.calvotor.mage2.model.sqlite.entity.AccountPaidTitleIdEntity
import app.imageload.DateUtility
import app.imageload.DelayedLaunch
import app.prefs2.PrefsManager
import app.state.LoadState
import app.state.NetworkManager
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.AppBootResponse
import com.calvotor.mage2.generated.model.CheckVersionResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.TimeZone

class AppStartupResultHandler(private val receiver: AppStartupManager, private val id: Int) : (Any?) -> Unit? {

    override fun invoke(p1: Any?): Unit? {
        return when (id) {
            // A null argument, or one that is not a CheckVersionResponse, makes the handler return
            // null and leaves all state untouched.
            0 -> when (val data = p1 as? CheckVersionResponse) {
                null -> null
                else -> {
                    // A missing notice is stored as an empty string, so the preference never keeps
                    // a notice from an earlier response.
                    if (data.advanceNoticeText != null) PrefsManager.incompatibleOsNoticeDate = data.advanceNoticeText else PrefsManager.incompatibleOsNoticeDate = ""
                    LegalHelper.serverTime = data.serverTime
                    LegalHelper.countryCode = data.country
                    // The value is set directly, so this branch must run on the main thread,
                    // unlike the failure branch, which uses postValue.
                    receiver.resultLiveData.value = LoadState.SUCCESS
                    // The event is dispatched only while the sender is not disposed, and the cast
                    // requires its current state to be a HierarchicalState.
                    receiver.eventSender.apply {
                        if (!isDisposed) {
                            (current as app.imageload.HierarchicalState).dispatchEvent(this, 10, null)
                        }
                    }
                    Unit
                }
            }
            // Unlike branch 0, a null or wrongly typed argument throws here instead of returning
            // null.
            1 -> when (val data = p1 as AppBootResponse) {
                else -> {
                    val accountPaidTitleIdList = data.accountPaidTitleIdList
                    if (accountPaidTitleIdList != null) {
                        val ctx = MageApplication.mageApplication.applicationContext
                        val entities = accountPaidTitleIdList.map {
                            AccountPaidTitleIdEntity(it)
                        }
                        // The entities are copied into an ArrayList and saved on the IO
                        // dispatcher, so the handler returns before the database write finishes.
                        MageApplication.mageApplication.appScope.launch(Dispatchers.IO, block = SaveItemsToDatabase(ctx, ArrayList(entities), null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                    }
                    // The comic list is replaced only when the response carries one; a missing
                    // list keeps the repository's current value.
                    val latestReleaseComicList = data.latestReleaseComicList?.toList()
                    if (latestReleaseComicList != null) {
                        MageApplication.mageApplication.repositories.comicRepository.comicList = latestReleaseComicList
                    }
                    // Any of these three lists may be null. The reservation toast coroutine is
                    // launched on IO whether or not they are present.
                    val comicSummaryIds = data.latestReleaseComicList?.toList()
                    val reservationIds = data.latestReservationComicList?.toList()
                    val paidTitleIds = data.accountPaidTitleIdList?.toList()
                    MageApplication.mageApplication.appScope.launch(Dispatchers.IO) { reservationToastCoroutine(comicSummaryIds, reservationIds, paidTitleIds) }
                    // Both the limit and today's count must be present, otherwise no update is
                    // scheduled. The video counts below follow the same rule.
                    if (data.minigameCountLimit != null && data.todayMinigameCount != null) {
                        val currentMiniGameCount = data.todayMinigameCount.toInt()
                        val miniGameCountLimit = data.minigameCountLimit.toInt()
                        MageApplication.mageApplication.apply {
                            // Unlike the video updater, this updater is also given the receiver.
                            val updateFabLambda = CacheCountLogger(receiver, miniGameCountLimit, currentMiniGameCount)
                            appScope.launch(Dispatchers.Default, block = DelayedLaunch(700L, appScope, updateFabLambda))
                        }
                    }
                    if (data.videoCountLimit != null && data.todayVideoCount != null) {
                        val currentVideoCount = data.todayVideoCount.toInt()
                        val videoCountLimit = data.videoCountLimit.toInt()
                        MageApplication.mageApplication.apply {
                            val videoCountUpdater = CacheLimitLogger(videoCountLimit, currentVideoCount)
                            appScope.launch(Dispatchers.Default, block = DelayedLaunch(700L, appScope, videoCountUpdater))
                        }
                    }
                    if (data.isPurchased != null) {
                        // Attribute 17 gets 1 when isPurchased is 1 and 2 for any other value.
                        AnalyticsTracker.setAttribute(1, 17, if (data.isPurchased.toInt() == 1) 1 else 2)
                    }
                    if (data.unpurchasedPointDays != null) {
                        AnalyticsTracker.setAttribute(1, 18, data.unpurchasedPointDays.toInt())
                    }
                    if (data.accountPoint != null) {
                        AnalyticsTracker.setAttribute(1, 19, data.accountPoint.toInt())
                    }
                    if (data.weeklyViewTitleCount != null) {
                        AnalyticsTracker.setAttribute(1, 20, data.weeklyViewTitleCount.toInt())
                    }
                    // The notification setting is sent as the string "1" when enabled and "2"
                    // otherwise. It is sent on every boot response, even when the other fields are
                    // absent.
                    val notificationPermission = if (NotificationManagerCompat.from(MageApplication.mageApplication.applicationContext).areNotificationsEnabled()) "1" else "2"
                    AnalyticsTracker.setAttribute(1, 12, notificationPermission)
                    val karteData = data.karteData
                    if (karteData != null) {
                        if (karteData.birthyear != null) {
                            AnalyticsTracker.setAttribute(3, 7, karteData.birthyear.toInt())
                        }
                        // The created date is parsed in the fixed GMT-0500 zone. When parsing
                        // yields null, attribute 11 is skipped.
                        val validDate = DateUtility.parseDate(karteData.createdDate, timeZone = TimeZone.getTimeZone("GMT-0500"))
                        if (validDate != null) {
                            AnalyticsTracker.setAttribute(3, 11, validDate)
                        }
                        // These three fields are passed without a null check, unlike birthyear and
                        // createdDate.
                        AnalyticsTracker.setAttribute(3, 8, karteData.daysInARow)
                        AnalyticsTracker.setAttribute(1, 9, karteData.favoriteCount)
                        AnalyticsTracker.setAttribute(3, 15, karteData.loginTerminal)
                    }
                    // The deep link value is observed only once, and the boot response is handed
                    // on through MultiActionHandler action 24.
                    LiveDataUtils.observeOnce(MageApplication.mageApplication.repositories.deepLinkRepository.deepLinkLiveData, MultiActionHandler(data, 24))
                    Unit
                }
            }
            else -> when (val exception = p1 as Exception) {
                else -> {
                    // The code and the message are both parsed from the exception's message. A
                    // null message leaves both null.
                    val responseCode = exception.message?.let { NetworkManager.parseResponseCode(it) }
                    val errorMessage = exception.message?.let { NetworkManager.parseErrorMessage(it) }
                    // The error message replaces any earlier sessionId, even when it is null.
                    receiver.sessionId = errorMessage

                    // Codes 1096, 2000 and 2013 are reported as a failure whether or not offline
                    // contents exist.
                    when (responseCode) {
                        1096, 2000, 2013 -> {
                            // The version check fails on its request's thread: the state and the
                            // activity are told on the main thread.
                            receiver.resultLiveData.postValue(LoadState.FAILURE)
                            MageApplication.mageApplication.appScope.launch(Dispatchers.Main) { receiver.listener?.invoke(responseCode) }
                            return Unit
                        }
                    }

                    // Without downloaded offline contents, any other error is rethrown to the
                    // caller instead of being reported through the listener.
                    if (!PrefsManager.hasBeenDownloadedOfflineContents) {
                        throw exception
                    }
                    // Codes 1098 and 1097 are rethrown even when offline contents are present.
                    if (responseCode == 1098 || responseCode == 1097) {
                        throw exception
                    }

                    // Worked example: code 500 with offline contents downloaded posts FAILURE and
                    // invokes the listener with 500.
                    receiver.resultLiveData.postValue(LoadState.FAILURE)
                    MageApplication.mageApplication.appScope.launch(Dispatchers.Main) { receiver.listener?.invoke(responseCode) }
                    Unit
                }
            }
        }
    }
}
