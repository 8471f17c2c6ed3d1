/*
 * Shows the ticket detail screen. onCreateView inflates the layout, checks that each required
 * child exists, and keeps the root and five of the children in a binding. onViewCreated sets the
 * title, hides the layout's premium header views, installs an empty TicketDetailAdapter, starts
 * the settings repository's load and routes the view model's page results to a
 * TicketDetailUpdater. onResume hands the recycler to the host activity and onPause reports the
 * pause to it. For that reason the binding has to exist from onCreateView until onDestroyView.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.ComposedAdapter
import app.ui.binding.FragmentProfileBinding
import app.callbacks2.TicketDetailAdapter
import app.capi.LiveDataUtils
import app.navigation.FragmentNavigator
import app.viewer3.LiveDataExtensions
import app.viewmodel.TicketDetailViewModel
import app.viewmodel.TicketDetailViewModelFactory
import app.webview.BaseFragment
import com.kodansha.kmanga.R

class TicketDetailFragment : BaseFragment() {
    var binding: FragmentProfileBinding? = null

    lateinit var viewModel: TicketDetailViewModel
    private val pageType = 3
    /**
     * The observer is created once with the fragment and reused for each new view. Because it is
     * observed through the view lifecycle, it detaches when the view goes.
     */
    private val contentObserver = TicketDetailUpdater(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutView = inflater.inflate(R.layout.fragment_ticket_detail, container, false)
        // missingId always holds the id about to be looked up, so the exception reports the first
        // view absent from the layout.
        var missingId = R.id.noTicketsText
        run bind@{
            ViewBindings.findChildViewById<TextView>(layoutView, R.id.noTicketsText) ?: return@bind
            missingId = R.id.ticketDetailGroup
            val layoutContentGroup = ViewBindings.findChildViewById<Group>(layoutView, R.id.ticketDetailGroup) ?: return@bind
            missingId = R.id.ticketDetailRecyclerView
            val layoutSectionsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(layoutView, R.id.ticketDetailRecyclerView) ?: return@bind
            missingId = R.id.ticketEmptyScrollView
            val layoutDetailScrollView = ViewBindings.findChildViewById<ScrollView>(layoutView, R.id.ticketEmptyScrollView) ?: return@bind
            missingId = R.id.ticketGuidanceBg
            val layoutGuidanceCard = ViewBindings.findChildViewById<View>(layoutView, R.id.ticketGuidanceBg) ?: return@bind
            missingId = R.id.ticketGuidanceBullet1
            ViewBindings.findChildViewById<TextView>(layoutView, R.id.ticketGuidanceBullet1) ?: return@bind
            missingId = R.id.ticketGuidanceBullet2
            ViewBindings.findChildViewById<TextView>(layoutView, R.id.ticketGuidanceBullet2) ?: return@bind
            missingId = R.id.ticketGuidanceBullet3
            ViewBindings.findChildViewById<TextView>(layoutView, R.id.ticketGuidanceBullet3) ?: return@bind
            missingId = R.id.ticketGuidanceFreeTicketIcon
            ViewBindings.findChildViewById<ImageView>(layoutView, R.id.ticketGuidanceFreeTicketIcon) ?: return@bind
            missingId = R.id.ticketGuidanceSeparator
            val layoutDividerView = ViewBindings.findChildViewById<View>(layoutView, R.id.ticketGuidanceSeparator) ?: return@bind
            // This call runs as soon as the separator is found, before the remaining views are
            // checked. If the separator is missing, the block exits first and the call never runs.
            ComposedAdapter.bind(layoutDividerView)
            missingId = R.id.ticketGuidanceSummary
            ViewBindings.findChildViewById<TextView>(layoutView, R.id.ticketGuidanceSummary) ?: return@bind
            missingId = R.id.ticketGuidanceText1
            val layoutGuidanceTextView5 = ViewBindings.findChildViewById<TextView>(layoutView, R.id.ticketGuidanceText1) ?: return@bind
            missingId = R.id.ticketGuidanceText2
            ViewBindings.findChildViewById<TextView>(layoutView, R.id.ticketGuidanceText2) ?: return@bind
            missingId = R.id.ticketGuidanceText3
            ViewBindings.findChildViewById<TextView>(layoutView, R.id.ticketGuidanceText3) ?: return@bind
            missingId = R.id.ticketGuidanceTitle
            ViewBindings.findChildViewById<TextView>(layoutView, R.id.ticketGuidanceTitle) ?: return@bind
            // Inflation must produce a ConstraintLayout root, or the cast throws.
            val layoutConstraintLayout = layoutView as ConstraintLayout
            this.binding = FragmentProfileBinding(
                layoutConstraintLayout,
                layoutContentGroup,
                layoutSectionsRecyclerView,
                layoutDetailScrollView,
                layoutGuidanceCard,
                layoutGuidanceTextView5,
                6
            )
            return layoutConstraintLayout
        }
        // A required child view is missing from the inflated layout
        throw NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the fragment holds no views once the view is gone. onResume's
        // !! relies on onCreateView building a new binding first.
        this.binding = null
    }

    override fun onPause() {
        super.onPause()
        // The host is told about the pause only when one is attached.
        dialogHost()?.onFragmentPaused()
    }

    override fun onResume() {
        super.onResume()
        val localDialogHost = dialogHost() ?: return
        // Each resume re-attaches the ticket list to the host activity. With no host, nothing is
        // attached.
        FragmentNavigator.attachList(localDialogHost, this.binding!!.ticketRecycler as RecyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val localDialogHost = dialogHost()
        if (localDialogHost != null) {
            val titleText = resources.getString(R.string.toolbar_title_ticket_detail)
            localDialogHost.setTitle(titleText)
        }
        // onCreateView has set the binding before this runs. The header views hidden below must
        // also exist in the layout, because each lookup is forced with !!.
        val localBinding = this.binding!!
        // The list's first row shows the premium tickets and their count; the layout's own header, which
        // only the older screen fills, stays out of sight here.
        for (id in intArrayOf(R.id.premiumTicketIcon, R.id.premiumTicketTimes, R.id.premiumTicketTitle, R.id.premiumTicketCount)) view.findViewById<View>(id)!!.visibility = View.GONE
        // The adapter starts with an empty item list and is attached before any data is requested.
        val adapter = TicketDetailAdapter()
        adapter.items = emptyList()
        (localBinding.ticketRecycler as RecyclerView).setAdapter(adapter)
        
        val localViewModelFactory = TicketDetailViewModelFactory()
        // The view model is scoped to this fragment, so it survives re-creation of the view, while
        // the load below is started again on every onViewCreated.
        val localViewModel = ViewModelProvider(this, localViewModelFactory).get(TicketDetailViewModel::class.java)
        viewModel = localViewModel

        val localRepository = localViewModel.settingsRepository
        // The request starts before its result is observed. titleResult is wrapped in a mediator
        // and registered with the view model's liveDataSources.
        localRepository.loadTermsAndPolicy(true)
        val resultLiveData = localRepository.titleResult
        val mediatedLiveData = LiveDataUtils.toMediator(resultLiveData)
        localViewModel.liveDataSources.observe(mediatedLiveData)
        
        val localViewLifecycle = viewLifecycleOwner
        // pageResults feeds contentObserver only while the view is alive.
        LiveDataExtensions.observe(
            viewModel.pageResults,
            localViewLifecycle,
            contentObserver
        )
    }

    override fun getPageType(): Int {
        return this.pageType
    }
}
