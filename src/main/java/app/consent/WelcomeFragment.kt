/*
 * Hosts the Compose welcome screen and drives the consent steps that follow it. When the view is
 * created, a TermsStage is derived from preferences and the account's acceptance flags, and
 * navigateByAgreementState either tracks the tutorial, opens the terms or privacy-policy dialog,
 * or goes to showAgreementDialogs. Fragment result listeners chain the later steps: accepting the
 * terms leads to the privacy dialog or the agreement dialogs, and logout asks for confirmation,
 * sends a request and restarts from SplashActivity. The view model is shared at activity scope, so
 * sortState persists across these dialogs and decides what reopens after a canceled logout.
 */
package app.consent

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import androidx.compose.ui.Modifier
import com.calvotor.mage2.generated.model.Account
import com.calvotor.mage2.ui.common.activities.SplashActivity
import app.base.BackPressCallback
import app.capi.LiveDataUtils
import app.comic.model.AgreementState
import app.comic.model.TermsStage
import app.content2.ApiResponseHandler
import app.content2.LogoutUser
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.enums.AnalyticsEvent
import app.imageloader.BitmapMemoryCache as MemoryImageCache
import app.prefs2.PrefsManager
import app.account2.AcceptDialogFragment
import app.purchase.ConsentManager
import app.purchase.LegalHelper
import app.state.NetworkManager
import app.state.Resource
import app.terms.TermsFragment
import app.top.TopFragment
import app.theme.AppScaffold
import app.util.createArgs
import app.viewmodel.AccountSettingsViewModel
import app.webview.BaseFragment
import app.webview.WebViewFragment

internal class WelcomeFragment : BaseFragment() {

    /**
     * Activity-scoped, so sortState and the account data are the same instance the consent dialog
     * fragments of this activity see.
     */
    private val viewModel: AccountSettingsViewModel by activityViewModels()

    /**
     * Assigned in onCreateView and read by onLogoutAction, so that callback must not run before
     * the view exists, or the lateinit access throws.
     */
    private lateinit var welcomeImageUrl: String

    override val isBackButtonVisible: Boolean
        get() = true

    override fun toolbarType(): Int = 1

    override val isToolbarVisible: Boolean
        get() = false

    /**
     * Opens the privacy policy URL in a WebViewFragment with header and footer shown; nothing
     * happens while navigator is null.
     */
    private val onPolicyAction: () -> Unit = {
        val url = viewModel.privacyPolicyUrl
        navigator?.let {
            val args = Bundle()
            args.putString("url", url)
            args.putBoolean("footerInvisible", false)
            args.putBoolean("headerInvisible", false)
            val webViewFragment = WebViewFragment()
            webViewFragment.arguments = args
            it.replaceBaseFragment(webViewFragment)
        }
    }

    /**
     * Same as onPolicyAction, but for the terms of service URL.
     */
    private val onTermsAction: () -> Unit = {
        val url = viewModel.termsOfServiceUrl
        navigator?.let {
            val args = Bundle()
            args.putString("url", url)
            args.putBoolean("footerInvisible", false)
            args.putBoolean("headerInvisible", false)
            val webViewFragment = WebViewFragment()
            webViewFragment.arguments = args
            it.replaceBaseFragment(webViewFragment)
        }
    }

    // Waits for the terms of service, then the privacy policy, before completing the tutorial
    private val onLogoutAction: () -> Unit = {
        LiveDataUtils.observe(LegalHelper.fetchTermsOfService(), viewLifecycleOwner) {
            LiveDataUtils.observe(LegalHelper.fetchPrivacyPolicy(), viewLifecycleOwner) {
                // Evicts the welcome bitmap from the memory cache, keyed by the URL chosen in
                // onCreateView.
                MemoryImageCache.lruCache.remove(welcomeImageUrl)
                Adjust.trackEvent(AdjustEvent(resources.getString(R.string.adjust_key_tutorial_comp)))
                LegalHelper.acceptConsents()
                showAgreementDialogs()
                trackEvent(AnalyticsEvent.TUTORIAL_TOP_CLICK_START, null)
            }
        }
    }

    /**
     * Registering with viewLifecycleOwner ties the callback to the view, so the dispatcher drops
     * it when the view is destroyed.
     */
    private val onStartAction: () -> Unit = {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(true, 1))
    }

    /**
     * ConsentManager gets two callbacks: the first leads to showTopFragment, the second shows its
     * retry dialog through the navigator.
     */
    private fun showAgreementDialogs() {
        val activity = requireActivity()
        ConsentManager.requestConsentUpdateThenShow(
            activity,
            parentFragmentManager,
            { showTopFragment() },
            { navigator?.showDialogFragment(ConsentManager.buildRetryDialog(activity)) }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The stage is only computed while it is NONE, so a stage already set by an earlier view
        // keeps its value. Once the first terms and policy view is recorded, terms isAccept 1 with
        // privacy isAccept 0 gives PRIVACY_POLICY, both 1 give ALL_ACCEPT, and terms null or any
        // other value gives TERM_OF_SERVICE; before that record, the stage is TUTORIAL.
        if (viewModel.sortState.value == TermsStage.NONE) {
            if (PrefsManager.isFirstTermsAndPolicyViewed) {
                val account = viewModel.accountViewModel
                val sortState = when {
                    account.termsOfService?.isAccept == 1 -> {
                        if (account.privacyPolicy?.isAccept == 1) TermsStage.ALL_ACCEPT
                        else TermsStage.PRIVACY_POLICY
                    }
                    else -> TermsStage.TERM_OF_SERVICE
                }
                viewModel.sortState.value = sortState
            } else {
                viewModel.sortState.value = TermsStage.TUTORIAL
            }
        }

        navigator?.setBackEnabled(false)

        // A tablet device gets the tablet URL and drawable; every other device gets the mobile
        // pair.
        val (welcomeImageUrl, resId) = when {
            MageApplication.getInstance().deviceInfo.isTablet() -> "https://cdn.comics.example/static/startup/welcome_tab.png" to R.drawable.consent_welcome_tablet
            else -> "https://cdn.comics.example/static/startup/welcome_sp.png" to R.drawable.consent_welcome_mobile
        }
        this.welcomeImageUrl = welcomeImageUrl

        // The bitmap is looked up by that URL and passed to the screen together with the drawable
        // resource.
        val bitmap = MemoryImageCache.getBitmap(welcomeImageUrl, null)

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, matching the
            // fragment view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppScaffold(null, false, false, false, false, false) {
                    // The callbacks are passed in this order: terms, policy, logout, start.
                    FirstPageScreen(
                        viewModel,
                        bitmap,
                        resId,
                        onTermsAction,
                        onPolicyAction,
                        onLogoutAction,
                        onStartAction,
                        Modifier
                    )
                }
            }
        }
    }

    /**
     * After TopFragment replaces the base fragment, a pending privacy policy URI is opened once
     * and then cleared, so a later call does not open it again.
     */
    private fun showTopFragment() {
        navigator?.replaceBaseFragment(TopFragment())
        LegalHelper.privacyPolicyUri?.let {
            MageApplication.getInstance().eventTracker.openUri(requireActivity(), it)
            LegalHelper.privacyPolicyUri = null
        }
    }

    /**
     * Maps the current stage to one action; NONE and any other stage do nothing.
     */
    private fun navigateByAgreementState() {
        when (viewModel.sortState.value) {
            TermsStage.TUTORIAL -> {
                trackEvent(AnalyticsEvent.SV_TUTORIAL_TOP, null)
                setUpScreen(2)
            }
            TermsStage.TERM_OF_SERVICE -> {
                val args = createArgs("mail_address", viewModel.email)
                // isCancelable false keeps the dialog from being dismissed by back press or an
                // outside touch, so the user must answer it.
                val termsFragment = TermsFragment().apply { arguments = args; isCancelable = false }
                navigator?.showDialogFragment(termsFragment)
            }
            TermsStage.PRIVACY_POLICY -> {
                val args = createArgs("mail_address", viewModel.email)
                val privacyPolicyFragment = AcceptDialogFragment().apply { arguments = args; isCancelable = false }
                navigator?.showDialogFragment(privacyPolicyFragment)
            }
            TermsStage.ALL_ACCEPT -> showAgreementDialogs()
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the screen or dialog for the stored stage is shown again
        // whenever the view is rebuilt.
        navigateByAgreementState()

        setFragmentResultListener("request_key_accept_term_of_service_dialog") { _, _ ->
            LiveDataUtils.observe(LegalHelper.fetchTermsOfService(), viewLifecycleOwner) {
                // Yields null when accountResult holds no Resource or no data, and privacyPolicy
                // is then null as well.
                val account = (viewModel.accountViewModel.accountResult.value as Resource<*>?)?.data as Account?
                val privacyPolicy = account?.privacyPolicy
                // Only a NOT_AGREE result for the privacy flag leads to the privacy dialog; every
                // other result, null included, goes straight to the agreement dialogs.
                if (com.facebook.appevents.EnumUtils.fromCode(privacyPolicy?.isAccept, AgreementState.values()) == AgreementState.NOT_AGREE) {
                    // Recording the stage makes a later navigateByAgreementState, for example
                    // after a canceled logout, reopen this privacy dialog.
                    viewModel.sortState.value = TermsStage.PRIVACY_POLICY
                    val args = createArgs("mail_address", viewModel.email)
                    val privacyPolicyFragment = AcceptDialogFragment().apply { arguments = args; isCancelable = false }
                    navigator?.showDialogFragment(privacyPolicyFragment)
                } else {
                    showAgreementDialogs()
                }
            }
        }
        setFragmentResultListener("request_key_accept_privacy_policy_dialog") { _, _ ->
            LiveDataUtils.observe(LegalHelper.fetchPrivacyPolicy(), viewLifecycleOwner) {
                // The privacy policy is refetched before the agreement dialogs are shown.
                showAgreementDialogs()
            }
        }

        // The confirmation dialog reports its answer under the logout confirm key handled below.
        setFragmentResultListener("request_key_try_logout") { _, _ ->
            val dialogFragment = DialogFactory.newResDialog(
                titleResId = R.string.common_dialog_title_confirm,
                messageResId = R.string.logout_dialog_message_confirm,
                cancelable = true,
                dialogType = DialogType.DIALOG_YES_NO,
                resultListenerKey = "request_key_logout_confirm_dialog"
            )
            navigator?.showDialogFragment(dialogFragment)
        }
        setFragmentResultListener("request_key_logout_confirm_dialog") { _, bundle ->
            // -2 is the negative button
            if (bundle.getInt("fragment_result_code") == -2) {
                // On cancel, the dialog for the current stage is opened again.
                navigateByAgreementState()
            } else {
                val userId = viewModel.userRepository.userId
                val result = MutableLiveData<Resource<Any?>>()
                // The logout result is delivered into result, which both the view model's
                // subscriptions, through a mediator, and the observer below watch.
                NetworkManager.request(LogoutUser(userId, null), ApiResponseHandler.userLogout, result)
                val mediatorLiveData = LiveDataUtils.toMediatorLiveData(result)
                viewModel.subscriptions.observe(mediatorLiveData)
                // Like the other observers here, this one is given viewLifecycleOwner; only the
                // request's success shows the dialog, once.
                LiveDataUtils.observeResponse(result, viewLifecycleOwner) {
                    val dialogFragment = DialogFactory.newResDialog(
                        titleResId = R.string.logout_dialog_title,
                        messageResId = R.string.logout_dialog_message_success_android,
                        resultListenerKey = "request_key_logout_success_dialog"
                    )
                    navigator?.showDialogFragment(dialogFragment)
                }
            }
        }
        setFragmentResultListener("request_key_logout_success_dialog") { _, _ ->
            startActivity(Intent(requireContext(), SplashActivity::class.java))
            activity?.finish()
            MageApplication.getInstance().startupController.restart()
        }
        setFragmentResultListener("request_key_accept_dialog_canceled") { _, _ ->
            viewModel.dialogVisible.value = true
        }
    }

}
