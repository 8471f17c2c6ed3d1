/*
 * Runs one of several MainActivity startup and dialog steps, chosen by the actionId fixed at
 * construction, each time the no-argument function is invoked. Branches 3, 4, 5, 7, 10, 11 and the
 * final one end by calling DialogQueue.dismiss with their own number, and they call it on their
 * early returns too. Branches 0, 1, 2, 6, 8 and 9 never call dismiss. Several branches compare
 * dates kept in PrefsManager in a fixed GMT-0500 zone and then write back the current date, so
 * later invokes see the updated stamps. Branch 9 builds an action 3 instance and hands it to the
 * compose content.
 */
package app.base

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ads.reward.RewardedAdWrapper
import app.callbacks.CallbackDispatcher
import app.capi.LiveDataUtils
import app.content2.LiveDataUpdateLambda
import app.enums.NotificationFlow
import app.imageload.DateUtility
import app.lookup.EpisodeLookups
import app.navigation.ActivityLauncher
import app.prefs2.PrefsManager
import app.purchase.ApiLookups
import app.purchase.BookmarkNotifyCoroutine
import app.purchase.BookmarkNotifyLambda
import app.purchase.DialogQueue
import app.purchase.LoginBonusManager
import app.purchase.TaggedCallback
import app.purchase.TapjoyConnectSuccessListener
import app.purchase.ViewingStateRepository
import app.push.DismissableDialogHolder
import app.push.PushPermissionFragment
import app.state.LoadState
import app.viewer.horizontal.HorizontalViewerFragment
import app.viewer3.LiveDataExtensions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.FirstPageActivity
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.tapjoy.TJLogLevel
import com.tapjoy.Tapjoy
import java.util.Calendar
import java.util.Date
import java.util.Hashtable
import java.util.TimeZone
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import minigame.MiniGameController
import org.json.JSONObject
import viewer.vertical.VerticalViewerFragment

/**
 * Extending Lambda with arity 0 and implementing Function0 lets an instance go wherever a
 * no-argument function is expected. Any actionId not matched by 0 to 11, including negative ones,
 * runs the final else branch.
 */
class MainActivityAction(val activity: MainActivity, val actionId: Int) : Lambda<Any>(0), Function0<Any> {

    /**
     * Every branch yields Unit except branch 1, which yields the new MiniGameController. A caller
     * needing the controller must cast the Any result.
     */
    override fun invoke(): Any {
        return when (actionId) {
            0 -> {
                // Mark the application state and go back to the first page
                MageApplication.getInstance().consentChecked = true
                ActivityLauncher.start(activity, FirstPageActivity::class.java)
                activity.finish()
                Unit
            }

            1 -> {
                // Initialize minigame controller
                val rewarded = RewardedAdWrapper.instances.getOrPut(activity) { RewardedAdWrapper(
                    activity,
                    activity.resources.getString(R.string.max_ad_unit_id_mini_game)
                ) }
                // This is the branch's value, so invoke returns the controller here instead of
                // Unit.
                MiniGameController(rewarded)
            }

            2 -> {
                // Configure and connect Tapjoy SDK
                activity.setupOfferWall()
                val ctx = activity.applicationContext
                Tapjoy.setLoggingLevel(TJLogLevel.DEBUG)
                val sdkKey = ctx.getString(R.string.tapjoy_sdk_key)
                // Hashtable rejects null keys and values, so both entries must be non-null
                // strings; the user id is converted with toString().
                val params = Hashtable<String, String>()
                params.put("TJC_OPTION_LOGGING_LEVEL", "false")
                params.put("TJC_OPTION_USER_ID", PrefsManager.getUserId().toString())
                Tapjoy.connect(ctx, sdkKey, params, TapjoyConnectSuccessListener())
                Unit
            }

            3 -> {
                // Hide dialog container and dismiss queued dialog
                val bindingObj = activity.binding
                // GONE takes the compose view out of layout, undoing the VISIBLE that action 9
                // sets.
                bindingObj.dialogComposeView.visibility = android.view.View.GONE
                DialogQueue.dismiss(6)
                Unit
            }

            4 -> {
                // Show the billing amount at most once a day
                val incompatOSDate = PrefsManager.incompatibleOsNoticeDate
                val monthlyDate = PrefsManager.billingAmountDialogDisplayedDate

                if (incompatOSDate.isNotEmpty()) {
                    // If parsing the stored billing date gives null, isSameDay is false and the
                    // billing amount is observed again.
                    val monthlyParsed = DateUtility.parseDate(
                        monthlyDate,
                        timeZone = TimeZone.getTimeZone("GMT-0500")
                    )
                    val today = Date()
                    val isSameDay = monthlyParsed != null && DateUtility.isSameDay(monthlyParsed, today)

                    if (!isSameDay) {
                        val notifier = MageApplication.getInstance().notifier
                        // MainActivityCallback with id 0 receives the billing amount values, with
                        // the activity passed as owner.
                        LiveDataExtensions.observe(
                            notifier.billingRepository.getBillingAmount(),
                            activity,
                            MainActivityCallback(activity, 0)
                        )
                        // The date is stamped right after observing starts, not when a value
                        // arrives. A second invoke on the same day therefore skips, even if
                        // nothing has been delivered yet.
                        PrefsManager.billingAmountDialogDisplayedDate = DateUtility.now()
                    }
                }
                // This runs on every path through the branch, shown or not.
                DialogQueue.dismiss(1)
                Unit
            }

            5 -> {
                // InAppReview flow: asked after three consecutive launch days or weeks,
                // at most once every 30 days
                val context: Context = activity
                // The previous value is read before it is overwritten with now. Every run stamps
                // the date, so the next run compares against this launch.
                val lastLaunchDate = PrefsManager.showInAppReviewDate
                PrefsManager.showInAppReviewDate = DateUtility.now()
                var shouldProceed = false

                // With no stored date (a first run), the branch only records today and dismisses
                // 2.
                if (lastLaunchDate.isNotEmpty()) {
                    val intervalString = PrefsManager.consecutiveDays
                    // consecutiveDays holds the date of the last review request, written below
                    // when a streak reaches three. If it is empty, the check proceeds. If it is
                    // set, the check proceeds only when daysBetween reports at least 30. An
                    // unparsable date blocks the request.
                    if (intervalString.isNotEmpty()) {
                        val intervalParsed = DateUtility.parseDate(
                            intervalString,
                            timeZone = TimeZone.getTimeZone("GMT-0500")
                        )
                        if (intervalParsed != null && DateUtility.daysBetween(Date(), intervalParsed) >= 30) {
                            shouldProceed = true
                        }
                    } else {
                        shouldProceed = true
                    }

                    if (shouldProceed) {
                        val lastShown = DateUtility.parseDate(
                            lastLaunchDate,
                            timeZone = TimeZone.getTimeZone("GMT-0500")
                        )
                        // A null lastShown skips the day streak and goes directly to the week
                        // streak.
                        var shouldComputeDay = lastShown == null

                        if (!shouldComputeDay) {
                            val daysBetween = DateUtility.daysBetween(Date(), lastShown!!)
                            // A gap of 0 leaves the counter alone and a gap of exactly 1 adds one;
                            // any other value restarts it at 1. Example: a counter of 2 plus a
                            // next-day launch gives 3, which stamps consecutiveDays and requests a
                            // review.
                            when (daysBetween) {
                                0 -> { /* same day: count unchanged */ }
                                1 -> PrefsManager.consecutiveWeeks = PrefsManager.consecutiveWeeks + 1
                                else -> PrefsManager.consecutiveWeeks = 1
                            }

                            // Reaching three leaves shouldComputeDay false, so the week check is
                            // skipped and the review is requested. A lower count falls through to
                            // the week check.
                            if (PrefsManager.consecutiveWeeks >= 3) {
                                PrefsManager.consecutiveDays = DateUtility.now()
                            } else {
                                shouldComputeDay = true
                            }
                        }

                        if (shouldComputeDay) {
                            // lastLaunchDate is parsed again with the same zone. A null here
                            // dismisses and returns with no review.
                            val parsedDate = DateUtility.parseDate(
                                lastLaunchDate,
                                timeZone = TimeZone.getTimeZone("GMT-0500")
                            )

                            if (parsedDate != null) {
                                // Both dates are moved to the start of the day and then to the
                                // Monday of their week, so their difference is a whole number of
                                // weeks. Example: this Wednesday against last Friday gives Mondays
                                // 7 days apart, which is 604800000 ms, which is 7 days, so
                                // weeksDiff is 1.
                                val cal1 = Calendar.getInstance().apply {
                                    time = DateUtility.startOfDay(Date(), "GMT-0500")
                                    timeZone = TimeZone.getTimeZone("GMT-0500")
                                }
                                val cal2 = Calendar.getInstance().apply {
                                    time = DateUtility.startOfDay(parsedDate, "GMT-0500")
                                    timeZone = TimeZone.getTimeZone("GMT-0500")
                                }
                                cal1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                                cal2.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                                val msDiff = cal1.timeInMillis - cal2.timeInMillis
                                // 1000*60*60*24 equals 86400000 and fits in an Int. The division
                                // is done on the Long msDiff before toInt().
                                val weeksDiff = (msDiff / (1000 * 60 * 60 * 24)).toInt() / 7

                                // This uses the same 0/1/else scheme as the day streak, but the
                                // counter is stored in showSiteMaintenanceNoticeDate.
                                when (weeksDiff) {
                                    0 -> { /* same week: count unchanged */ }
                                    1 -> PrefsManager.showSiteMaintenanceNoticeDate =
                                        PrefsManager.showSiteMaintenanceNoticeDate + 1
                                    else -> PrefsManager.showSiteMaintenanceNoticeDate = 1
                                }

                                if (PrefsManager.showSiteMaintenanceNoticeDate >= 3) {
                                    PrefsManager.consecutiveDays = DateUtility.now()
                                } else {
                                    // This early return still calls dismiss(2) first, so no exit
                                    // from the branch skips the dismiss.
                                    DialogQueue.dismiss(2)
                                    return Unit
                                }
                            } else {
                                DialogQueue.dismiss(2)
                                return Unit
                            }
                        }

                        // Trigger in-app review
                        val localContext = context.applicationContext ?: context
                        val manager = ReviewManagerFactory.create(localContext)
                        val task = manager.requestReviewFlow()
                        // requestReviewFlow completes asynchronously and its result goes to
                        // TaggedCallback with tag 1. dismiss(2) on the next line runs immediately,
                        // without waiting for it.
                        task.addOnCompleteListener(TaggedCallback(1, manager, context) as OnCompleteListener<ReviewInfo>)
                        DialogQueue.dismiss(2)
                    } else {
                        DialogQueue.dismiss(2)
                    }
                } else {
                    DialogQueue.dismiss(2)
                }
                Unit
            }

            6 -> {
                // Observe notice events and show dialog
                val noticeFlow = MageApplication.getInstance().notifier.noticeRepository.noticeEvent
                // Each notice event goes to MainActivityCallback id 20. This branch never calls
                // dismiss.
                LiveDataExtensions.observeChanges(noticeFlow, activity, MainActivityCallback(activity, 20))
                Unit
            }

            7 -> {
                // Once a day, reload the session state and observe it
                val noticeRepository = MageApplication.getInstance().notifier.noticeRepository
                // An empty stored date (first launch) proceeds to the reload. A date that is
                // unparsable or falls on the same day dismisses 4 and returns without a reload.
                val previousDate = PrefsManager.lastLaunchAppDate
                if (previousDate.isNotEmpty()) {
                    val parsedDate = DateUtility.parseDate(
                        previousDate,
                        timeZone = TimeZone.getTimeZone("GMT-0500")
                    )
                    val today = Date()
                    if (parsedDate == null || DateUtility.isSameDay(parsedDate, today)) {
                        DialogQueue.dismiss(4)
                        return Unit
                    }
                }
                val now = Date()
                // The session repository is cleared and its refreshing flag set to false before
                // observing. LiveDataUpdateLambda receives the captured now and the notice
                // repository.
                MageApplication.getInstance().notifier.sessionRepository.clear()
                MageApplication.getInstance().notifier.sessionRepository.setRefreshing(false)
                LiveDataUtils.observeOnce(
                    MageApplication.getInstance().notifier.sessionRepository.state,
                    LiveDataUpdateLambda(1, now, noticeRepository)
                )
                DialogQueue.dismiss(4)
                Unit
            }

            8 -> {
                // Observe the login bonus ids; the top screen's reset to null shows nothing, nor
                // do the ids that an earlier activity was told (the value that the object keeps)
                val statusFlow = LoginBonusManager.loginBonusIds
                // Null ids are dropped before anything runs. Each non-null value builds a fresh
                // MainActivityCallback id 11 and calls it with the ids.
                LiveDataExtensions.observeEvent(statusFlow, activity) { ids -> if (ids != null) MainActivityCallback(activity, 11)(ids) }
                Unit
            }

            9 -> {
                // Show the compose dialog; action 3 hides it again
                val mainActivityRef = MainActivityAction(activity, 3)
                val bindingObj = activity.binding
                // The view is made visible before its content is set.
                bindingObj.dialogComposeView.visibility = android.view.View.VISIBLE
                val composeView = bindingObj.dialogComposeView
                val wrapper = composableLambdaInstance(
                    -529954896, true, ComposeContentLambda(mainActivityRef, 1)
                ) as @Composable () -> Unit
                composeView.setContent(wrapper)
                Unit
            }

            10 -> {
                // POST_NOTIFICATIONS permission flow
                val act = activity
                val notGranted = act.checkSelfPermission(
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) != android.content.pm.PackageManager.PERMISSION_GRANTED

                // The branch acts only when the permission is missing and no rationale is due.
                // Otherwise it just dismisses 7.
                if (notGranted && !act.shouldShowRequestPermissionRationale(
                        android.Manifest.permission.POST_NOTIFICATIONS)) {

                    // The config string is matched against each NotificationFlow key, and the
                    // first match wins. No match yields DEFAULT, which takes the else path below.
                    val flowString = ApiLookups.getConfigValue(8)
                    val notificationFlow = run {
                        val defaultVal = NotificationFlow.DEFAULT
                        val entries = NotificationFlow.entriesLazy.value
                        var result: NotificationFlow? = null
                        for (entry in entries) {
                            if (entry.key == flowString) {
                                result = entry
                                break
                            }
                        }
                        result ?: defaultVal
                    }

                    when (notificationFlow) {
                        NotificationFlow.PRE_DIALOG -> {
                            act.showDialog(PushPermissionFragment())
                            // The pre-dialog's dismissal result, under this key, goes to
                            // CallbackDispatcher(21), with the activity as lifecycle owner.
                            act.supportFragmentManager.setFragmentResultListener(
                                "PreNotificationPermissionDialogDismiss",
                                act,
                                CallbackDispatcher(21)
                            )
                        }
                        else -> {
                            // Every flow other than PRE_DIALOG asks the system directly. A null
                            // permissionLauncher means no request is made.
                            DismissableDialogHolder.permissionLauncher
                                ?.launch("android.permission.POST_NOTIFICATIONS")
                        }
                    }
                }
                // This is reached right away, even while the pre-dialog or the system prompt is
                // still open.
                DialogQueue.dismiss(7)
                Unit
            }

            11 -> {
                // Handle viewer navigation and resume viewing
                val act = activity
                // A fragment tagged with either viewer's simple class name means a viewer is open.
                // In that case viewing is marked off, 8 is dismissed, and bookmark handling is
                // skipped.
                val fragments = act.supportFragmentManager.fragments
                val iterator = fragments.iterator()

                while (iterator.hasNext()) {
                    val fragment = iterator.next()
                    val tag = fragment.getTag()
                    // Only the tag is compared; a viewer fragment added under another tag is not
                    // recognised.
                    if (tag == HorizontalViewerFragment::class.simpleName
                        || fragment.getTag() == VerticalViewerFragment::class.simpleName) {
                        ViewingStateRepository.markNotViewing()
                        DialogQueue.dismiss(8)
                        return Unit
                    }
                }

                // Each new Top page runs this again: observeEvent hands a lookup's answer on once, so an
                // answered bookmark's old answer is not offered again.
                LiveDataExtensions.observeEvent(
                    ViewingStateRepository.viewingLiveData,
                    act,
                    MainActivityCallback(act, 4)
                )

                val bookmark = ViewingStateRepository.loadViewingState()
                // Resuming happens only for a stored bookmark with isViewing set. comicId takes
                // precedence over episodeId. With both null, no lookup runs, but the coroutine
                // below still launches.
                if (bookmark != null && bookmark.isViewing) {
                    val comicId = bookmark.comicId
                    if (comicId != null) {
                        val resultLiveData = EpisodeLookups.findByComicId(
                            MageApplication.getInstance().repositories.comicRepository,
                            comicId
                        )
                        // The lookup result is registered with observerRegistry and also observed
                        // by BookmarkNotifyLambda, with tag 0 for a comic id and tag 1 for an
                        // episode id.
                        MageApplication.getInstance().notifier.observerRegistry.observe(
                            LiveDataUtils.toSource(resultLiveData)
                        )
                        LiveDataUtils.observeResponse(
                            resultLiveData,
                            BookmarkNotifyLambda(0, bookmark)
                        )
                    } else {
                        val episodeId = bookmark.episodeId
                        if (episodeId != null) {
                            val episodeLiveData = EpisodeLookups.findByEpisodeId(
                                MageApplication.getInstance().repositories.comicRepository,
                                episodeId
                            )
                            MageApplication.getInstance().notifier.observerRegistry.observe(
                                LiveDataUtils.toSource(episodeLiveData)
                            )
                            LiveDataUtils.observeResponse(
                                episodeLiveData,
                                BookmarkNotifyLambda(1, bookmark)
                            )
                        }
                    }

                    val appContext = MageApplication.getInstance()
                    // BookmarkNotifyCoroutine runs on the main dispatcher in the application's
                    // scope rather than the activity's.
                    appContext.applicationScope.launch(
                        Dispatchers.Main,
                        block = BookmarkNotifyCoroutine(bookmark, null)
                    )
                }
                // This is reached on every path that finds no viewer fragment, including when no
                // bookmark is stored.
                DialogQueue.dismiss(8)
                Unit
            }

            else -> {
                // Save the pending mini-game as transition parameters
                val viewModel = activity.miniGameController
                // A null result stores nothing and leaves the status untouched; only dismiss(9)
                // runs.
                val miniGameData = MiniGameController.parseMiniGameData()
                miniGameData?.let { data ->
                    val jsonObj = JSONObject()
                    jsonObj.put("miniGameId", data.miniGameId)
                    jsonObj.put("miniGameUrl", data.miniGameUrl)
                    jsonObj.put("rewardType", data.rewardType)
                    jsonObj.put("rewardValue", data.rewardValue)
                    // The four fields are joined into one JSON string. JSONObject.put with a null
                    // value removes that key, so a null field is left out.
                    val jsonString = jsonObj.toString()
                    PrefsManager.miniGameTransitionParams = jsonString
                    // SUCCESS is set after the params are saved, so observers of statusLiveData
                    // find them already stored.
                    viewModel.statusLiveData.value = LoadState.SUCCESS
                }
                // This runs whether or not mini-game data was found.
                DialogQueue.dismiss(9)
                Unit
            }
        }
    }
}
