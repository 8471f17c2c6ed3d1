/*
 * Shows the notice list in a Compose view and loads it when the view is created. The fragment
 * holds a MenuViewModel scoped to a lazily resolved owner. onViewCreated starts a notice request
 * into a fresh LiveData, registers it with the view model and feeds it into menuLive, which the
 * Compose content reads. onDestroyView detaches that LiveData again, so each created view adds one
 * source and removes it afterwards.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import app.purchase.SwitchLambda
import app.theme.AppScaffold
import com.calvotor.mage2.generated.model.Notice
import app.enums.AnalyticsEvent
import app.capi.LiveDataUtils
import app.content2.ApiResponseHandler
import app.content2.LiveDataUpdateLambda
import app.content2.NoticeListFetch
import app.dispatch4.LazyValueProvider
import app.purchase.FunctionObserver
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import app.util.helpers.AppUtils
import app.viewmodel.MenuViewModel
import app.webview.BaseFragment
import com.kodansha.kmanga.R

class NoticeFragment : BaseFragment() {
    val viewModel: Lazy<MenuViewModel>
    override val screenType = 3
    private var noticeState: MutableLiveData<Resource<Notice>>? = null

    init {
        // NONE means the lazy does no locking. In this fragment it is only read from the ViewModel
        // lambdas below.
        val lazy = AppUtils.createLazy(
            LazyThreadSafetyMode.NONE,
            LazyValueProvider(LazyValueProvider(this, 26), 27)
        )
        // The store, the creation extras and the factory all come from the same lazy owner. So the
        // view model lives in that owner's store, which need not be the fragment's own.
        viewModel = createViewModelLazy(
            MenuViewModel::class,
            { (lazy.value as ViewModelStoreOwner).viewModelStore },
            OwnerCreationExtrasLambda(lazy),
            DefaultViewModelFactoryLambda(this, lazy)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext(), null, 6)
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the ComposeView is detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // A tap on a notice opens it (SwitchLambda kind 9).
        composeView.setContent {
            AppScaffold {
                NoticeListContent(viewModel.value.menuLive) { notice -> SwitchLambda(this, 9).invoke(notice) }
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = toolbarHost()
        if (host != null) {
            val title = resources.getString(R.string.toolbar_title_notice)
            host.setToolbarTitle(title)
        }

        val menu = viewModel.value
        val state = MutableLiveData<Resource<Notice>>()
        // The state starts as LOADING with both other fields null, so observers see it before any
        // response arrives.
        state.value = Resource(LoadState.LOADING, null, null)

        val request = NoticeListFetch(1, null)
        NetworkManager.request(
            request,
            ApiResponseHandler.noticeList,
            state,
            false,
            8
        )

        val mediated = LiveDataUtils.toMediatorLiveData(state)
        menu.observerRegistry.observe(mediated)

        val transform = menu.menuLive
        // menuLive takes the state as a source, so every update to the state runs
        // LiveDataUpdateLambda through FunctionObserver.
        transform.addSource(
            state,
            FunctionObserver(LiveDataUpdateLambda(11, menu, state), 14)
        )
        // Kept so that onDestroyView can remove this exact source. A new state is created for each
        // view.
        noticeState = state

        BaseFragment.initScreen(this, 20)
        logEvent(AnalyticsEvent.SV_INFO_TOP, null)
    }

    override fun onDestroyView() {
        // Without this removal, menuLive would keep observing a destroyed view's state, and a
        // recreated view would add a second source.
        noticeState?.let { viewModel.value.menuLive.removeSource(it) }
        noticeState = null
        super.onDestroyView()
    }
}
