package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.base.LambdaAdapter
import app.capi.LiveDataUtils
import app.content2.AccountPointAllCoroutine
import app.content2.PointFetchCoroutine
import app.content2.ResponseMapper2
import app.dialog.BaseDialogFragment
import app.prefs2.PrefsManager
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import app.update.AssetUpdateState
import app.viewmodel.AccountAssets
import app.viewmodel.AccountPointCallback
import app.viewmodel.AccountResignViewModel
import app.webview.BaseFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.databinding.FragmentSettingsBinding
import com.calvotor.mage2.app.MageApplication
import kotlin.jvm.internal.Ref

/**
 * The settings screen: logout, the system's notification settings, the image cache (its size
 * and deletion), the data sharing settings and the account's deletion. Clicks go through
 * [SettingsClickListener], observed values through [SettingsActionCallback] and dialog answers
 * through [SettingsResultCallback].
 */
class SettingsFragment : BaseFragment() {

    var binding: FragmentSettingsBinding? = null
    lateinit var viewModel: AccountResignViewModel

    /** Whether the account's assets load afresh before the deletion dialogs show them. */
    var needValuableAssetUpdate = AssetUpdateState(true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSettingsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogHost()?.setTitle(getString(R.string.toolbar_title_settings))
        viewModel = ViewModelProvider(this)[AccountResignViewModel::class.java]
        val binding = binding!!
        binding.logoutButton.setOnClickListener(SettingsClickListener(this, 0))
        binding.pushNotificationButton.setOnClickListener(SettingsClickListener(this, 1))
        binding.deleteCacheButton.setOnClickListener(SettingsClickListener(this, 2))
        binding.sharingSettingsButton.setOnClickListener { DispatchInvoker(this, 1).invoke() }
        view.requireViewById<View>(R.id.accountResignButton).setOnClickListener(SettingsClickListener(this, 3))

        // Logging out needs a logged-in account; the image cache's size shows once measured.
        SettingsActionCallback(this, 1).invoke(PrefsManager.loggedIn)
        LiveDataUtils.observe(viewModel.resultLiveData, viewLifecycleOwner) { size ->
            if (size != null) SettingsActionCallback(this, 2).invoke(size)
        }

        setFragmentResultListener("confirmDelete", SettingsResultCallback(this, 0))
        setFragmentResultListener("lastConfirmDelete", SettingsResultCallback(this, 1))
        // The retry dialog's OK (SettingsActionCallback 4) sends the deletion again.
        setFragmentResultListener("okDialogaccountResign", SettingsResultCallback(this, 1))
        setFragmentResultListener("request_key_delete_cache_confirm_dialog", SettingsResultCallback(this, 2))
        setFragmentResultListener("request_key_delete_cache_complete_dialog", SettingsResultCallback(this, 3))
    }

    fun showDialog(dialog: BaseDialogFragment) {
        dialogHost()?.showDialog(dialog)
    }

    /**
     * Loads the account's points, bought titles and tickets (afresh while
     * [needValuableAssetUpdate] says so, then again only when it is set anew) and hands their
     * texts to [callback] once both answers are in, while [owner] is active.
     */
    fun observeState(owner: LifecycleOwner, callback: (Any) -> Unit) {
        val assets = viewModel.assets
        if (!needValuableAssetUpdate.isEnabled && assets.pointTotalText != null && assets.ticketNumText != null) {
            callback(assets)
            return
        }
        val bothIn = Ref.BooleanRef()
        val adapter = LambdaAdapter(2) { value: Any? -> callback(value as AccountAssets) }
        val point = NetworkManager.request<Any?>(PointFetchCoroutine(1, null), ResponseMapper2.GET_POINT)
        val pointAll = NetworkManager.request<Any?>(AccountPointAllCoroutine(1, null), ResponseMapper2.ACCOUNT_POINT_ALL)
        val registry = MageApplication.getInstance().d.observerRegistry
        registry.observe(LiveDataUtils.toMediator(point))
        registry.observe(LiveDataUtils.toMediator(pointAll))
        LiveDataUtils.observeResult(point, owner) { resource ->
            val data = (resource as Resource<*>).data
            if (resource.state == LoadState.SUCCESS && data != null) {
                AccountPointCallback(viewModel, bothIn, adapter, 0).invoke(data)
            }
        }
        LiveDataUtils.observeResult(pointAll, owner) { resource ->
            val data = (resource as Resource<*>).data
            if (resource.state == LoadState.SUCCESS && data != null) {
                AccountPointCallback(viewModel, bothIn, adapter, 1).invoke(data)
            }
        }
    }
}
