/*
 * Runs one of many small callbacks from a single Function1 class, picking the body by an integer
 * caseId fixed at construction. The captured object is the receiver each case casts to: a
 * fragment, view, repository, Job, collection, map or LiveData. The invoke argument is cast to
 * that case's input type. Cases handle several kinds of work: opening screens or dialogs, logging
 * analytics, reacting to viewer page changes, rendering collection or map elements as text, and
 * clearing a Room database before posting SUCCESS. If captured or the argument does not match the
 * type a case expects, the cast throws ClassCastException.
 */
package app.purchase

import androidx.room.RoomDatabase
import app.viewer3.RoomDeleteStatement
import app.account.SaveAccountFragment
import app.enums.AnalyticsEvent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.remotepush.RemotePushReceiver
import com.calvotor.mage2.generated.model.GetGenreListResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.Notice
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import com.calvotor.mage2.ui.mypage.views.NoticeBalloonUpLayout
import com.calvotor.mage2.ui.top.views.ranking.TopRankingViewCompose
import app.comic.model.BundleFactory
import app.comic.model.PeriodUnit
import com.calvotor.mage2.ui.common.dialog.BirthYearAndMonthSelectorDialog
import app.dialog.DialogFactory
import com.calvotor.mage2.ui.common.dialog.ValuePickerDialog
import kotlin.jvm.internal.Lambda
import com.calvotor.mage2.ui.mypage.fragments.NoticeDetailFragment
import base.app.core.ui.activity.ActivityInteraction
import app.settings.NoticeFragment as NoticeListFragment
import app.settings.MyPageFragment as RecommendFragment
import app.settings.ResetPasswordFragment
import app.settings.SaveEmailAddressFragment
import app.settings.SavePasswordFragment
import app.viewer.model.AdItem
import age.verification.AgeVerificationFragment as BirthdayInputFragment
import app.state.Resource
import app.state.LoadState as Status
import app.content2.EpisodeRepository
import app.content2.LoadingStateAggregator
import kotlinx.coroutines.Job as Cancellable
import app.titledetail2.TitleDetailFragment
import viewer.vertical.VerticalViewerFragment
import app.viewmodel.DateInputViewModel as BirthdayViewModel
import app.viewmodel.ProfileViewModel as RecommendViewModel
import ui.webview.WebViewFragment

/**
 * captured and caseId are set once in the constructor and never change, so one instance always
 * runs the same branch. Lambda<Any?>(1) declares an arity of one, matching the single invoke
 * parameter.
 */
class SwitchLambda(@JvmField val captured: Any?, @JvmField val caseId: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {


    /**
     * Dispatches on caseId and returns Unit unless the branch returns its own value. Cases 21 and
     * 22 return strings, case 27 returns a list, and the else branch returns a Boolean.
     */
    override fun invoke(p1: Any?): Any? {
        // SUCCESS serves two roles: cases 10, 11, 12 and 18 compare the incoming state against it,
        // and case 26 publishes it once all deletes finish.
        val loadState = Status.SUCCESS
        val unit = Unit

        // A caseId not listed here goes to the else branch. That branch needs both p1 and captured
        // to be LiveData, otherwise the cast throws.
        when (caseId) {
            0 -> {
                (captured as (Magazine) -> Unit).invoke(p1 as Magazine)
            }
            3 -> {
                // Casting to Number before toInt accepts any boxed numeric type, such as Int or
                // Long, as the title id.
                val titleId = (p1 as Number).toInt()
                val receiver = captured as RemotePushReceiver
                // The message string is read through the application instance rather than a view
                // or fragment context.
                val message = MageApplication.getInstance().getString(R.string.remote_push_purchased_message)
                receiver.showTitleNotification(titleId, 3, null, message)
            }
            4 -> {
                val exception = p1 as Exception
                val fragment = captured as WebViewFragment
                // The exception is stored on the fragment before showErrorPage is called.
                fragment.loadError = exception
                fragment.showErrorPage()
            }
            5 -> {
                // onItemClick is nullable, so when no handler is set the tap is ignored.
                val title = p1 as Title
                (captured as TopRankingViewCompose).onItemClick?.invoke(title)
            }
            8 -> {
                val titleId = (p1 as Number).toInt()
                val tabCategory = captured as RecommendFragment
                // When dialogHost() returns null, navigation is skipped. The analytics event and
                // prefetch after the if block still run.
                val f = tabCategory.dialogHost()
                if (f != null) {
                    // The base bundle is built from titleId and -1 under the two given keys. The
                    // puts that follow add the remaining fixed arguments for TitleDetailFragment.
                    val bundle = BundleFactory.createBundle(titleId, -1, "title_id", "episode_id_to_jump_first")
                    bundle.putInt("ticket_notice", 0)
                    bundle.putInt("transition_source", 1)
                    bundle.putInt("tab_id", 0)
                    bundle.putBoolean("is_point_present_episode_on_top", false)
                    bundle.putInt("comic_id_to_jump_first", -1)
                    bundle.putBoolean("transition_from_reservation_push_notification", false)
                    val goFragment = TitleDetailFragment()
                    goFragment.arguments = bundle
                    f.showFragment(goFragment)
                }

                // Logged on every tap, whether or not a host was available. For example, tapping
                // title 42 logs mapOf("title" to 42) and then calls prefetchNewTitles(42).
                tabCategory.logEvent(AnalyticsEvent.RECOMMEND_CLICK_TITLE, mapOf("title" to titleId))
                (tabCategory.viewModelLazy.value as RecommendViewModel).profileRepository.prefetchNewTitles(titleId)
            }
            9 -> {
                val notice = p1 as Notice
                val f = (captured as NoticeListFragment).dialogHost()
                // Without a navigator the tap has no effect. The detail page is the activity's
                // notice detail screen.
                if (f != null) {
                    // The notice id is passed to the detail fragment as an int under "notice_id".
                    val id = notice.noticeId
                    val bundle = Bundle()
                    bundle.putInt("notice_id", id)
                    val goFrag = NoticeDetailFragment()
                    goFrag.arguments = bundle
                    (f as ActivityInteraction).addFragment(goFrag)
                }
            }
            10 -> {
                // p1 is cast to a nullable state, so a null or any state other than SUCCESS skips
                // the dialog. Cases 11, 12 and 18 follow the same pattern, each with its own
                // title, message and result key.
                if (p1 as Status? == loadState) {
                    val confirm = DialogFactory.newResDialog(
                        R.string.common_dialog_title_reset_password,
                        R.string.reset_password_dialog_message_success,
                        resultListenerKey = "request_key_reset_password_success_dialog"
                    )
                    (captured as ResetPasswordFragment).apply {
                        val f = dialogHost()
                        // The safe call drops the dialog silently when the fragment has no host.
                        f?.showDialog(confirm)
                    }
                }
            }
            11 -> {
                if (p1 as Status? == loadState) {
                    val confirm = DialogFactory.newResDialog(
                        R.string.common_dialog_title_save_email_address,
                        R.string.save_email_address_dialog_message_success,
                        resultListenerKey = "request_key_save_email_address_success_dialog"
                    )
                    (captured as SaveEmailAddressFragment).apply {
                        val f = dialogHost()
                        f?.showDialog(confirm)
                    }
                }
            }
            12 -> {
                if (p1 as Status? == loadState) {
                    val confirm = DialogFactory.newResDialog(
                        R.string.common_dialog_title_save_password,
                        R.string.save_password_dialog_message_success,
                        resultListenerKey = "request_key_save_password_success_dialog"
                    )
                    (captured as SavePasswordFragment).apply {
                        val f = dialogHost()
                        f?.showDialog(confirm)
                    }
                }
            }
            // Cancels the captured coroutine Job and ignores the argument.
            14 -> {
                (captured as Cancellable).cancel()
            }
            18 -> {
                if (p1 as Status? == loadState) {
                    val confirm = DialogFactory.newResDialog(
                        R.string.common_dialog_title_confirm,
                        R.string.create_account_save_account_dialog_message_success,
                        resultListenerKey = "request_key_save_success_dialog"
                    )
                    (captured as SaveAccountFragment).apply {
                        val f = dialogHost()
                        f?.showDialog(confirm)
                        // Logged only on success, after the dialog call. It still runs when
                        // dialogHost() returned null and no dialog was shown.
                        logEvent(AnalyticsEvent.SIGNUP_TOP_CLICK_SIGNUP, null)
                    }
                }
            }
            19 -> {
                // p1 must be a Pair; its two components are passed in order as sale text and bonus
                // sale text.
                val (saleText, bonusSaleText) = p1 as Pair<String, String>
                (captured as NoticeBalloonUpLayout).setSaleText(
                    saleText,
                    bonusSaleText
                )
            }
            20 -> {
                // position is the index of the page that has just become current in
                // viewerAdapter.items.
                val position = (p1 as Number).toInt()
                val viewer = captured as VerticalViewerFragment
                // An out-of-range position throws. Page types 1, 8 and 9 must hold an AdItem, or
                // the cast throws.
                val pageType = viewer.viewerAdapter.items[position].viewType()
                when (pageType) {
                    1, 8, 9 -> viewer.onAdShown((viewer.viewerAdapter.items[position] as AdItem).tag)
                    3 -> viewer.logCompleted()
                    6 -> viewer.logEvent(AnalyticsEvent.VIEWER_STATICAD, mapOf("title" to viewer.titleId))
                }
                // Page indices passed on from here are one-based. For example, position 0 leads to
                // openComicPage(1) or openEpisodePage(1).
                val nextPage = position + 1
                // Only comic mode also saves the read position.
                if (viewer.isComicMode) {
                    viewer.viewModel.openComicPage(nextPage)
                    viewer.saveComicReadPosition(nextPage)
                } else {
                    viewer.viewModel.openEpisodePage(nextPage)
                }
                // The second argument is true when the adapter's view type at position, not at
                // nextPage, equals 0.
                viewer.onPageChanged(nextPage, viewer.viewerAdapter.getItemViewType(position) == 0)
            }
            // Renders one element for AbstractCollection.toString. A collection that contains
            // itself prints "(this Collection)" instead of recursing forever. A null element
            // prints "null" through Kotlin's Any?.toString.
            21 -> return if (p1 === (captured as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            22 -> {
                val entry = p1 as Map.Entry<*, *>
                val map = captured as AbstractMap<*, *>
                // Renders one map entry as key=value. Either side that is the map itself prints
                // "(this Map)". For example, an entry a→1 gives "a=1", and an entry a→map gives
                // "a=(this Map)".
                return buildString {
                    val key = entry.key
                    append(if (key === map) "(this Map)" else key.toString())
                    append('=')
                    val value = entry.value
                    append(if (value !== map) value.toString() else "(this Map)")
                }
            }
            24 -> {
                val type = p1 as PeriodUnit
                val fragment = captured as BirthdayInputFragment
                when (type) {
                    PeriodUnit.YEAR -> {
                        // createYearList() is called again for the default selection, so both
                        // calls must return the same ordering for the default to match the
                        // picker's last value.
                        val list = BirthdayViewModel.createYearList().map { it.toString() }
                        val values = list.toTypedArray()
                        val viewModel = fragment.viewModel
                        // The year picker preselects the chosen year when one is set. Otherwise it
                        // selects the last entry of createYearList().
                        val selectedValue =
                            if (viewModel.isYearSelected.value) viewModel.yearTitle.value
                            else BirthdayViewModel.createYearList().last().toString()

                        val dialog = BirthYearAndMonthSelectorDialog()
                        // The year path uses BirthYearAndMonthSelectorDialog and passes its key as
                        // "resultKey". The month path below uses ValuePickerDialog and
                        // "resultListenerKey", so the two dialogs read their keys differently.
                        val bundle = BundleFactory.ofString("resultKey", "request_key_birth_year")
                        bundle.putStringArray("pickerValues", values)
                        bundle.putString("firstSelectedValue", selectedValue)
                        bundle.putInt("dialogType", 5)
                        bundle.putBoolean("isWheelRepeat", false)
                        dialog.arguments = bundle
                        // Both pickers are shown on the parent fragment manager, each with its own
                        // tag.
                        dialog.show(fragment.parentFragmentManager, "BirthYearAndMonthSelectorDialog")
                    }
                    PeriodUnit.MONTH -> {
                        val list = fragment.viewModel.monthItems.map { it.monthString }
                        val viewModel = fragment.viewModel
                        val firstSelectedValue =
                            if (viewModel.isMonthSelected.value) viewModel.monthTitle.value.monthString
                            else viewModel.monthItems.first().monthString
                        val values = list.toTypedArray()
                        val dialog = ValuePickerDialog()
                        val bundle = Bundle()
                        bundle.putStringArray("pickerValues", values)
                        bundle.putString("firstSelectedValue", firstSelectedValue)
                        bundle.putInt("dialogType", 5)
                        bundle.putString("resultListenerKey", "request_key_birth_month")
                        bundle.putBoolean("isWheelRepeat", false)
                        dialog.arguments = bundle
                        dialog.show(fragment.parentFragmentManager, "ValuePickerDialog")
                    }
                    else -> {
                    }
                }
            }
            26 -> {
                // Runs the deletes one after another on the thread that invokes this callback. The
                // assert calls require that this is not inside a suspending transaction.
                val database = p1 as ParametersDatabase

                // Each of the six tables below (ComicDetail, ComicViewerResponse, GetViewerResponse,
                // MagazineCategory, Magazine, Title) is cleared the same way. The code asserts that no
                // suspending transaction is active, deletes all rows and marks the transaction
                // successful. In finally it ends the transaction and releases the statement, even
                // when the delete throws. An exception skips the remaining tables and the SUCCESS
                // publish, and tables already cleared stay cleared.
                val parameterDb: RoomDatabase = database
                parameterDb.assertNotSuspendingTransaction()
                val parameterDelete = RoomDeleteStatement(database, 1)
                val parameterStatement = parameterDelete.acquire()
                // acquire() is called before the try block. If it throws, no transaction has been
                // opened and neither endTransaction nor release runs for that table.
                parameterDb.beginTransaction()
                try {
                    parameterStatement.executeUpdateDelete()
                    parameterDb.setTransactionSuccessful()
                } finally {
                    parameterDb.endTransaction()
                    parameterDelete.release(parameterStatement)
                }

                val valueDb: RoomDatabase = database
                valueDb.assertNotSuspendingTransaction()
                val valueDelete = RoomDeleteStatement(database, 6)
                val valueStatement = valueDelete.acquire()
                valueDb.beginTransaction()
                try {
                    valueStatement.executeUpdateDelete()
                    valueDb.setTransactionSuccessful()
                } finally {
                    valueDb.endTransaction()
                    valueDelete.release(valueStatement)
                }

                val groupDb: RoomDatabase = database
                groupDb.assertNotSuspendingTransaction()
                val groupDelete = RoomDeleteStatement(database, 10)
                val groupStatement = groupDelete.acquire()
                groupDb.beginTransaction()
                try {
                    groupStatement.executeUpdateDelete()
                    groupDb.setTransactionSuccessful()
                } finally {
                    groupDb.endTransaction()
                    groupDelete.release(groupStatement)
                }

                val historyDb: RoomDatabase = database
                historyDb.assertNotSuspendingTransaction()
                val historyDelete = RoomDeleteStatement(database, 11)
                val historyStatement = historyDelete.acquire()
                historyDb.beginTransaction()
                try {
                    historyStatement.executeUpdateDelete()
                    historyDb.setTransactionSuccessful()
                } finally {
                    historyDb.endTransaction()
                    historyDelete.release(historyStatement)
                }

                val cacheDb: RoomDatabase = database
                cacheDb.assertNotSuspendingTransaction()
                val cacheDelete = RoomDeleteStatement(database, 12)
                val cacheStatement = cacheDelete.acquire()
                cacheDb.beginTransaction()
                try {
                    cacheStatement.executeUpdateDelete()
                    cacheDb.setTransactionSuccessful()
                } finally {
                    cacheDb.endTransaction()
                    cacheDelete.release(cacheStatement)
                }

                val stateDb: RoomDatabase = database
                stateDb.assertNotSuspendingTransaction()
                val stateDelete = RoomDeleteStatement(database, 17)
                val stateStatement = stateDelete.acquire()
                stateDb.beginTransaction()
                try {
                    stateStatement.executeUpdateDelete()
                    stateDb.setTransactionSuccessful()
                } finally {
                    stateDb.endTransaction()
                    stateDelete.release(stateStatement)
                }

                (captured as MutableLiveData<Resource<Unit>>).postValue(
                    Resource(loadState, unit, null)
                )
            }
            27 -> {
                // The previous genre list is cleared first. Then genreList is copied into a new
                // mutable list that becomes the repository's genres.
                val response = p1 as GetGenreListResponse
                (captured as EpisodeRepository).genres.clear()
                // captured is smart-cast to EpisodeRepository by the cast on the line above. The
                // returned list is the same instance the repository now holds, so changes through
                // either reference show in both.
                captured.genres = response.genreList.toMutableList()
                return captured.genres
            }
            // The value of refreshState() is not returned, so this branch ends at the final return
            // Unit.
            28 -> (captured as LoadingStateAggregator).refreshState()
            else -> return (p1 as LiveData<*>) == (captured as LiveData<*>)
        }

        // Reached by every branch that does not return itself, including case 26 after it posts
        // SUCCESS.
        return unit
    }
}
