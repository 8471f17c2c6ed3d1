/*
 * Handles swipe-to-refresh, tab labelling, list checks, fragment results and task completion in
 * one adapter: switchId picks the branch and target is cast to the type that branch expects. Each
 * refresh branch sends an ApiRequester request into a fresh MutableLiveData and registers a
 * mediator of it in the view model's subscriptions. Mapped values and observers are then built
 * from that same LiveData. A target of the wrong type for the chosen switchId fails at its cast
 * with ClassCastException.
 */
package app.dispatch2

import android.os.Bundle
import androidx.arch.core.util.Function
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bookcase.BookcaseRepository
import app.content2.DispatchLambda
import app.content2.FetchRankingAll
import app.content2.TitleWeeklyCall
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.capi.LiveDataUtils
import app.purchase.FcmTokenUploader
import app.state.NetworkManager as ApiRequester
import app.search.FunctionObserver
import app.prefs2.PrefsManager
import app.hub.SerialBodyFragment
import app.hub.SerialBodyLambda
import app.settings.ShopFragment
import app.tabs.StringSink
import app.tabs.TabConfigurer
import app.tokens.TokenCallback
import app.top.TopFragment
import app.viewer2.BaseViewerFragment
import app.viewmodel.ResponseMapper
import com.calvotor.mage2.app.MageApplication
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.kodansha.kmanga.R

/**
 * One callback object for many listener interfaces; [switchId] selects which body runs
 * and [target] is the object that body works on. The library roles merged here (the other
 * listener interfaces, and switchIds 16, 18, 19, 25 and the defaults of apply and onComplete) stand
 * in CallbackAdapterLibraries.
 */
class CallbackAdapter(
    @JvmField val target: Any?,
    @JvmField val switchId: Int
) :
    SwipeRefreshLayout.OnRefreshListener, TabConfigurer, Function<Any?, Any?>, FragmentResultListener,
    OnCompleteListener<Any?> {
    override fun onRefresh() {
        // switchId 4 refreshes a SerialBodyFragment's weekly titles; any other id is taken as a
        // TopFragment ranking refresh, so an unexpected id fails at the TopFragment cast.
        when (this.switchId) {
            4 -> {
                val fragment = target as SerialBodyFragment
                val parentViewModel = fragment.parentViewModel
                val repository = parentViewModel.repository
                val data = MutableLiveData<Any?>()
                // The request fills data asynchronously; the mediator, the weeklyTitles mapping
                // and the observer below all read this one instance.
                ApiRequester.request(TitleWeeklyCall(1, null), DispatchLambda(repository, 2), data, false, 8)
                val mediator = LiveDataUtils.toMediator(data)
                parentViewModel.subscriptions.add(mediator)
                parentViewModel.weeklyTitles = com.facebook.appevents.EnumUtils.map(data, ResponseMapper(15))
                // The observer is bound to the fragment's view lifecycle, so it receives updates
                // only while that view exists.
                LiveDataUtils.observe(data, fragment.viewLifecycleOwner, SerialBodyLambda(fragment, 3))
            }
            else -> {
                val fragment = target as TopFragment
                val rankingTabViewModel = fragment.rankingTabViewModel
                // Both refresh flags are set before the request is sent.
                rankingTabViewModel.refreshRequested = true
                val viewModel = fragment.viewModel
                viewModel.refreshing = true
                val repository = viewModel.repository
                val data = MutableLiveData<Any?>()
                ApiRequester.request(FetchRankingAll(1, null), DispatchLambda(repository, 4), data, false, 8)
                val mediator = LiveDataUtils.toMediator(data)
                viewModel.subscriptions.add(mediator)
                val rankings = viewModel.rankings
                val rankingsLambda = DispatchLambda(viewModel, 13)
                // rankings is fed from the new data through a FunctionObserver that wraps a
                // view-model lambda.
                rankings.m(data, FunctionObserver(14, rankingsLambda))
                // The spinner is cleared right after the request is sent, not when data arrives;
                // binding!! throws if the view is already gone.
                val binding = fragment.binding!!
                (binding.rootView as SwipeRefreshLayout).setRefreshing(false)
            }
        }
    }

    override fun configure(tab: StringSink, position: Int) {
        when (this.switchId) {
            6 -> {
                // switchId 6 uses the array entry at position as the label; a position past the
                // array's end throws ArrayIndexOutOfBoundsException.
                val weekText = target as Array<String>
                tab.setText(weekText[position])
            }
            else -> {
                val fragment = target as ShopFragment
                // The shop has labels only for positions 0 and 1; any other position leaves the
                // tab text unchanged.
                if (position == 0) {
                    tab.setText(fragment.getString(R.string.shop_tab_special_offer))
                } else if (position == 1) {
                    tab.setText(fragment.getString(R.string.shop_tab_normal))
                }
            }
        }
    }

    override fun apply(o: Any?): Any? {
        when (this.switchId) {
            2 -> {
                val list = o as List<*>
                val repository = target as BookcaseRepository
                // Returns true when filterReservations, given the stored last-displayed bookcase
                // time, keeps at least one item of the list; an empty filtered result gives false.
                return !repository.filterReservations(PrefsManager.lastDisplayedBookcaseTime, list).isEmpty()
            }
            else -> throw IllegalArgumentException("CallbackAdapter has no switchId $switchId")
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // requestKey and switchId are not read, so every result is handled as a table-of-contents
        // choice.
        val fragment = target as BaseViewerFragment
        // Bundle.getInt returns 0 when the key is missing, so a result without it still passes 0
        // to getPrevPage.
        fragment.showPage(fragment.getPrevPage(bundle.getInt("viewer_table_of_contents_modal_result_key")))
        // getCurrentPageIndex is read only after showPage has run.
        fragment.getPageController().setCurrentPageNum(fragment.getNextPage(fragment.getCurrentPageIndex()))
    }

    override fun onComplete(task: Task<Any?>) {
        when (this.switchId) {
            10 -> {
                val application = MageApplication.getInstance()
                val dispatcher = CoroutineDispatchers.background
                // The uploader gets the completed task and the target as a TokenCallback; it is
                // launched on the background dispatcher within the application's appScope.
                val uploader = FcmTokenUploader(task, target as TokenCallback, null)
                CoroutineLauncher.launch(application.appScope, dispatcher, 0, uploader, 2)
            }
            else -> throw IllegalArgumentException("CallbackAdapter has no switchId $switchId")
        }
    }
}
