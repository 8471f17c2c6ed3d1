/*
 * Hosts the profile edit screen, with a nickname field, a country label, an icon and a save
 * button. onCreateView builds the binding by hand. onViewCreated takes ProfileEditViewModel from a
 * store kept in ProfileEditViewModel.sharedData, so the profile screens share one view model. It
 * also starts the account load and wires the observers, click listeners, text watcher and
 * fragment-result listeners, each with a kind number that picks its branch. collectProfileInput is
 * the single validation step, used both for the button tint and by the save click. Handlers use
 * binding!!, so they must run only between onCreateView and onDestroyView.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.ui.binding.FragmentProfileBinding
import app.capi.LiveDataUtils
import app.comic.model.ConsentResponse
import app.imageload.ImageUtils
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.databinding.ComponentIconCircleBinding as UserIconBinding
import app.viewmodel.ProfileEditViewModel
import app.viewmodel.SettingsViewModelFactory
import app.viewmodel.ViewModelStoreHolder
import app.watcher.NicknameTextWatcher
import app.webview.BaseFragment
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication

class ProfileFragment : BaseFragment() {
    override fun getScreenId(): Int = 3
    /**
     * The fallback true applies only when there are no arguments. A bundle that lacks the key
     * makes getBoolean return false.
     */
    override fun isShowBottomNavigation(): Boolean = arguments?.getBoolean("key_is_show_bottom_navigation") ?: true

    /**
     * Set in onCreateView and cleared in onDestroyView. Any use outside that span throws through
     * `!!`.
     */
    var binding: FragmentProfileBinding? = null
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ProfileEditViewModel
    /**
     * ProfileEventHandler kind 0 sets this to true when the stored nickname is non-empty.
     */
    var isNicknameRequired = false

    /**
     * Only the tint changes and the click listener stays attached. A save click re-runs validation
     * and shows an error dialog instead.
     */
    fun updateSaveButtonState(enabled: Boolean) = if (enabled) {
        ImageUtils.setBackgroundTint(R.color.colorPrimary, binding!!.profileSaveButton)
    } else {
        ImageUtils.setBackgroundTint(R.color.commonDefaultDisableButtonBg, binding!!.profileSaveButton)
    }

    /**
     * Examples: when the nickname is required and the text is "", the result is the nickname
     * message. With text "abc" and the deny label, the result is DENY and 0. With text "abc" and
     * any other label text, the result is the national-flag message. When the nickname is not
     * required, empty text passes the first check.
     */
    fun collectProfileInput(): ProfileData {
        // ACCEPT is also returned alongside error messages, so callers must check
        // messageResourceID first.
        var nationalFlag = ConsentResponse.ACCEPT
        val text = binding!!.profileNickNameValue.text.toString()
        val msgResId = when {
            isNicknameRequired && text.isEmpty() -> R.string.profile_dialog_message_nickname
            else -> {
                val text2 = binding!!.profileCountryValue.text.toString()
                when {
                    text2 == resources.getString(R.string.profile_country_dialog_accept) -> 0
                    text2 == resources.getString(R.string.profile_country_dialog_deny) -> {
                        nationalFlag = ConsentResponse.DENY
                        0
                    }
                    else -> R.string.profile_dialog_message_national_flag
                }
            }
        }
        return ProfileData(text, nationalFlag, msgResId)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val root = layoutInflater.inflate(R.layout.fragment_profile, group, false)
        // The container and the two title views are only checked, never kept. Each missing view
        // throws NullPointerException naming its resource ID.
        ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.container) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.container)}")
        val iconChangeText: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.iconChangeText) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iconChangeText)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.profileCountryTitle) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.profileCountryTitle)}")
        val profileCountryValue: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.profileCountryValue) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.profileCountryValue)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.profileNickNameTitle) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.profileNickNameTitle)}")
        val nickNameValue: EditText = ViewBindings.findChildViewById<EditText>(root, R.id.profileNickNameValue) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.profileNickNameValue)}")
        val saveButton: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.profileSaveButton) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.profileSaveButton)}")
        val userIconRootView = ViewBindings.findChildViewById<View>(root, R.id.userIconRoot)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.userIconRoot)}")
        // The included icon layout gets its own binding, which ProfileEventHandler kind 1 reaches
        // through userIconRoot.iconImage.
        val userIconRoot = UserIconBinding.bind(userIconRootView)
        // The layout's root must be a NestedScrollView, or this cast throws ClassCastException.
        val scrollView = root as NestedScrollView
        this.binding = FragmentProfileBinding(scrollView, iconChangeText, profileCountryValue, nickNameValue, saveButton, userIconRoot, 4)
        return scrollView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the store clears the view models it holds. Setting sharedData to null makes the
        // next profile screen build a fresh store.
        val storeHolder = ProfileEditViewModel.sharedData
        if (storeHolder != null) {
            storeHolder.store.clear()
        }
        ProfileEditViewModel.sharedData = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, so the handlers' `binding!!` throws if
        // they fire after this point.
        this.binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        dialogHost()?.setToolbarTitle(resources.getString(R.string.toolbar_title_profile))
        // The button starts with the disabled tint until ProfileEventHandler kind 0 re-validates
        // once account data arrives.
        updateSaveButtonState(false)
        // The view model store is shared between the profile screens and created once
        val storeHolder = ProfileEditViewModel.sharedData ?: synchronized(ProfileEditViewModel) {
            ViewModelStoreHolder().also { ProfileEditViewModel.sharedData = it }
        }
        val application = MageApplication.instance
        // For the same store, ViewModelProvider returns the same instance, so the values
        // ProfileClickListener saved are still there on return.
        val profileViewModel = ViewModelProvider(storeHolder, SettingsViewModelFactory(application)).get(ProfileEditViewModel::class.java)
        this.viewModel = profileViewModel
        val accountRepo = profileViewModel.accountRepo
        accountRepo.loadAccount()
        // The account load is registered with pointRepo so it counts toward loading
        // progress.
        profileViewModel.pointRepo.add(LiveDataUtils.toMediator(accountRepo.accountLiveData))
        // With no context, the observers are skipped, so the fields are not filled from the view
        // model.
        if (context != null) {
            LiveDataExtensions.observeNonNull(this.viewModel.nicknameLive, viewLifecycleOwner, ProfileEventHandler(this, 0))
            LiveDataExtensions.observeNonNull(this.viewModel.iconLive, viewLifecycleOwner, ProfileEventHandler(this, 1))
        }
        // The kinds match the listeners' dispatch: 0 for the icon-change text, 1 for the country
        // label, and 2 (the else branch) for the save button.
        binding!!.iconChangeText.setOnClickListener(ProfileClickListener(this, 0))
        binding!!.profileNickNameValue.addTextChangedListener(NicknameTextWatcher(this, 2))
        binding!!.profileCountryValue.setOnClickListener(ProfileClickListener(this, 1))
        binding!!.profileSaveButton.setOnClickListener(ProfileClickListener(this, 2))
        BaseFragment.initScreen(this, 56)
        // Result kind 0 pops this screen and logs the save. Kind 1 applies the country choice to
        // the label.
        setFragmentResultListener("request_key_profile_save_dialog", ProfileResultListener(this, 0))
        setFragmentResultListener("request_key_profile_country_menu_dialog", ProfileResultListener(this, 1))
    }
}
