/*
 * Shows a list of profile icons and lets the user pick one and apply it. onCreateView inflates the
 * layout and checks that each required child view exists before building the binding.
 * onViewCreated gets a ProfileEditViewModel from a store shared across fragments, requests the
 * icon list, and sends non-null mapped results to ProfileIconListHandler. showIcon previews one
 * icon's image and name. The toolbar button copies `selectedIcon` into the shared view model and
 * logs the choice.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.state.NetworkManager
import app.webview.BaseFragment
import app.ui.binding.ProfileIconListBinding
import com.calvotor.mage2.databinding.ComponentIconCircleBinding as IconViewBinding
import app.viewer3.LiveDataExtensions
import app.content2.ResponseMapper2
import app.content2.LoadProfileIconList
import app.enums.AnalyticsEvent as InfoKeys
import app.imageload.ImageUtils
import app.capi.LiveDataUtils
import app.viewmodel.LiveDataMapper
import app.viewmodel.ProfileEditViewModel
import app.viewmodel.SettingsViewModelFactory
import app.viewmodel.ViewModelStoreHolder
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ProfileIcon

class ProfileIconFragment : BaseFragment() {
    override fun getPageType() = 3

    private var _binding: ProfileIconListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * from the `!!`.
     */
    val binding get() = _binding!!

    lateinit var viewModel: ProfileEditViewModel
    /**
     * Stays null until an icon is chosen; while it is null, the toolbar button changes nothing in
     * the view model.
     */
    var selectedIcon: ProfileIcon? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_profile_icon, container, false)
        // Holds the ID of the view being looked up, so the exception names the first missing one.
        // For example, if `explainText` is found but `profileIcon` is not, the message reports
        // `profileIcon`.
        var missingId = R.id.explainText
        val explainText = ViewBindings.findChildViewById<TextView>(view, R.id.explainText)
        if (explainText != null) {
            missingId = R.id.profileIcon
            val profileIconView = ViewBindings.findChildViewById<View>(view, R.id.profileIcon)
            if (profileIconView != null) {
                val profileIcon = IconViewBinding.bind(profileIconView)
                missingId = R.id.profileIconRecyclerView
                val recyclerView =
                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.profileIconRecyclerView)
                if (recyclerView != null) {
                    val root = view as ConstraintLayout
                    _binding = ProfileIconListBinding(root, explainText, profileIcon, recyclerView, 4)
                    return root
                }
            }
        }
        // This is reached only when a lookup returned null, since a full match returns early.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding views that no longer exist; later
        // uses of `binding` throw until the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialogHost = dialogHost()
        dialogHost?.setTitle(resources.getString(R.string.toolbar_title_profile_icon))

        // The view model store is shared and created on first use
        val storeOwner = ProfileEditViewModel.sharedData ?: synchronized(ProfileEditViewModel.Companion) {
            ViewModelStoreHolder().also { ProfileEditViewModel.sharedData = it }
        }
        // ViewModelProvider returns the same instance for the same store and class, so every
        // screen using this shared store sees the `profileIcon` written here.
        viewModel = ViewModelProvider(
            storeOwner,
            SettingsViewModelFactory(MageApplication.getInstance())
        )[ProfileEditViewModel::class.java]

        val data = MutableLiveData<Any?>()
        // The icon-list response arrives asynchronously in `data`; its flow is added to the view
        // model's `pointRepo` next to the observation set up below.
        NetworkManager.request(LoadProfileIconList(1, null), ResponseMapper2.PROFILE_ICON_LIST, data)
        viewModel.pointRepo.add(LiveDataUtils.toFlow(data))

        val iconList = com.facebook.appevents.EnumUtils.map(data, LiveDataMapper(13))
        // observeNonNull passes only non-null mapped values to the handler, and stops when the
        // view lifecycle ends.
        LiveDataExtensions.observeNonNull(iconList, viewLifecycleOwner, ProfileIconListHandler(this, 0))
        BaseFragment.setUpToolbar(this, 57)
    }

    fun showIcon(profileIcon: ProfileIcon) {
        // The image load is tied to the view lifecycle. This needs a live view, because `binding`
        // is read here.
        ImageUtils.loadImage(
            viewLifecycleOwner,
            (binding.profileIcon as IconViewBinding).iconImage as ImageView,
            profileIcon.iconImageUrl
        )

        binding.explainText.text = profileIcon.iconName
    }

    override fun isShowBottomNavigation(): Boolean {
        // Defaults to true only when the fragment has no arguments; if arguments exist but lack
        // the key, Bundle.getBoolean gives false.
        return arguments?.getBoolean("key_is_show_bottom_navigation") ?: true
    }

    override fun onToolbarButtonClicked(tag: Int): Boolean {
        // Always returns true, so the click counts as handled even when nothing was selected and
        // nothing was applied or logged.
        selectedIcon?.let { profileIcon ->
            viewModel.profileIcon = profileIcon
            logEvent(
                InfoKeys.PROFILE_ICON_APPLY_BACK,
                mapOf("icon" to profileIcon.iconId)
            )
        }
        return true
    }
}
