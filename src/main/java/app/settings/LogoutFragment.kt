/*
 * Shows the logout screen. It inflates the layout, checks that each required view is there, and
 * keeps the root and three of them in a binding. Once the view exists, it sets the toolbar title,
 * gets the purchase-history view model, observes two of its live values and wires two click
 * handlers. Answers from the logout confirm and success dialogs arrive through fragment result
 * listeners handled by LogoutResultListener. That class reads this fragment's viewModel, so the
 * field is assigned before the listeners are registered.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.viewer3.LiveDataExtensions
import app.viewer3.AccountViewModel as TitleHolder
import app.viewmodel.PurchaseHistoryViewModel
import app.viewmodel.PurchaseHistoryViewModelFactory
import app.webview.BaseFragment
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.common.views.ContentFitRecyclerView

class LogoutFragment : BaseFragment() {

    override fun isFullScreen(): Boolean {
        return false
    }

    var binding: TitleHolder? = null
    private val pageType = 3
    lateinit var viewModel: PurchaseHistoryViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_logout, container, false)
        // missingId is updated before each lookup, so when a view is absent the exception names
        // the first one missing.
        var missingId = R.id.loginDeviceRecyclerView
        run bind@{
            val deviceList = ViewBindings.findChildViewById<ContentFitRecyclerView>(root, R.id.loginDeviceRecyclerView) ?: return@bind
            missingId = R.id.loginDeviceTitle
            ViewBindings.findChildViewById<TextView>(root, R.id.loginDeviceTitle) ?: return@bind
            missingId = R.id.loginEmailAddressTitle
            ViewBindings.findChildViewById<TextView>(root, R.id.loginEmailAddressTitle) ?: return@bind
            missingId = R.id.loginEmailAddressValue
            val emailValue = ViewBindings.findChildViewById<TextView>(root, R.id.loginEmailAddressValue) ?: return@bind
            missingId = R.id.loginPasswordTitle
            ViewBindings.findChildViewById<TextView>(root, R.id.loginPasswordTitle) ?: return@bind
            missingId = R.id.loginPasswordValue
            val passwordValue = ViewBindings.findChildViewById<TextView>(root, R.id.loginPasswordValue) ?: return@bind
            missingId = R.id.logoutExplanation
            ViewBindings.findChildViewById<TextView>(root, R.id.logoutExplanation) ?: return@bind
            // The layout's root must be a NestedScrollView, or the cast throws. The other checked
            // views only have to exist and are not kept.
            val scrollRoot = root as NestedScrollView
            binding = TitleHolder(scrollRoot, deviceList, emailValue, passwordValue, 3)
            return scrollRoot
        }
        // A required child view is missing from the inflated layout
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped here so the fragment does not hold the destroyed view tree.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = dialogHost()
        host?.setTitle(resources.getString(R.string.toolbar_title_logout))
        val factory = PurchaseHistoryViewModelFactory()
        // The view model is scoped to this fragment, so it survives re-creation of the view.
        // LogoutResultListener later reads it through the viewModel field.
        val model = ViewModelProvider(this, factory).get(PurchaseHistoryViewModel::class.java)
        viewModel = model
        val lifecycleOwner = viewLifecycleOwner
        // Both observers are tied to the view's lifecycle, so they stop when the view does. Each
        // one gets its own callback kind.
        LiveDataExtensions.observeNonNull(model.purchaseLive, lifecycleOwner, ShopFragmentCallback(this, 1))
        LiveDataExtensions.observeNonNull(viewModel.historyLive, lifecycleOwner, ShopFragmentCallback(this, 2))
        // This line needs the binding set in onCreateView. Its two click targets get dialog
        // listeners of kind 0 and kind 1.
        val bindingObj = binding!!
        val emailClick = DialogClickListener(this, 0)
        (bindingObj.store as TextView).setOnClickListener(emailClick)
        val bindingObj2 = binding!!
        val passwordClick = DialogClickListener(this, 1)
        (bindingObj2.extra as TextView).setOnClickListener(passwordClick)
        // The confirm dialog's answer starts the logout request. The success dialog's answer
        // reloads the account or moves to MyPage, matching the two kinds of LogoutResultListener.
        setFragmentResultListener("request_key_logout_confirm_dialog", LogoutResultListener(this, 0))
        setFragmentResultListener("request_key_logout_success_dialog", LogoutResultListener(this, 1))
    }

    override fun getPageType(): Int {
        return pageType
    }
}
