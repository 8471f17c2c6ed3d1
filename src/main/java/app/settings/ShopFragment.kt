/*
 * Hosts the point shop screen for the asset type given in the arguments. onCreate rejects a
 * next-priority request or the GOOGLE_PLAY_POINT type by popping itself and posting an error. For
 * any other type, it creates the view model and starts the shop-list and terms loads. onCreateView
 * binds the layout by hand into binding, which lives until onDestroyView. onViewCreated then hides
 * the tabs and subscribes ShopFragmentObserver instances to the view model, plus a one-time mini
 * game image observer when the arguments ask for it.
 */
package app.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.calvotor.mage2.app.MageApplication
import com.google.android.material.tabs.TabLayout
import com.kodansha.kmanga.R
import app.capi.LiveDataUtils
import app.comic.model.SaleFilter
import app.content2.ApiResponseHandler
import app.content2.LoadShopList
import app.content2.LiveDataUpdateLambda
import app.enums.AnalyticsEvent
import app.purchase.FunctionObserver
import app.purchase.NotificationBus
import app.state.NetworkManager
import app.viewer3.ViewerBinding2 as SubLayoutBinding
import app.viewer3.AccountViewModel as TitleHolder
import app.viewer3.observeEvent
import app.viewer3.observeValue
import app.viewmodel.TitleDetailViewModel
import app.viewmodel.TitleDetailViewModelFactory
import app.webview.BaseFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

class ShopFragment : PointShopBaseFragment() {
    /**
     * Set only in onCreate's accepted branch, so every use must sit behind the same asset-type
     * check.
     */
    lateinit var viewModel: TitleDetailViewModel
    private val tabCount: Int = 3
    var selectedTabPosition: Int = 0
    private var miniGameOpen: Boolean = false
    /**
     * Lazy, so arguments are read on first use; a missing asset_type maps from 1.
     */
    private val assetType: SaleFilter by lazy {
        com.facebook.appevents.EnumUtils.fromValue(arguments?.getInt("asset_type") ?: 1, SaleFilter.values()) as SaleFilter
    }
    private val isNextPriority: Boolean by lazy {
        arguments?.getBoolean("is_next_priority") ?: false
    }
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated dereferences it with !!.
     */
    var binding: TitleHolder? = null

    override fun getTabCount(): Int {
        return tabCount
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read on attach. onViewCreated clears it after one observation, so a view recreated
        // during the same attachment does not observe the mini game image again.
        miniGameOpen = arguments?.getBoolean("mini_game_open") ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either condition makes the arguments invalid for this screen. The fragment removes
        // itself from the back stack and reports the error instead of loading.
        if (isNextPriority || assetType == SaleFilter.GOOGLE_PLAY_POINT) {
            parentFragmentManager.popBackStack()
            NotificationBus.postMessage(
                MageApplication.getInstance().resources.getString(R.string.error_title_error_occur),
                MageApplication.getInstance().resources.getString(R.string.error_message_request_parameter_invalid)
            )
        } else {
            val factory = TitleDetailViewModelFactory()
            viewModel = ViewModelProvider(this, factory).get(TitleDetailViewModel::class.java)
            val shopListLiveData = MutableLiveData<Any>()
            // The response is posted into shopListLiveData. Both the mediator source and
            // the subscription below take their values from it.
            NetworkManager.request(LoadShopList(assetType, null), ApiResponseHandler.shopList, shopListLiveData)
            // Values posted to shopListLiveData are passed through LiveDataUpdateLambda into
            // sourceLiveData.
            viewModel.sourceLiveData.addSource(
                shopListLiveData,
                FunctionObserver(LiveDataUpdateLambda(16, viewModel, shopListLiveData), 18)
            )
            viewModel.subscriptions.observe(LiveDataUtils.toMediatorLiveData(shopListLiveData))
            viewModel.contentViewModel.loadTermsAndPolicy(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and not attached; the fragment manager attaches the returned
        // root.
        val view = layoutInflater.inflate(R.layout.fragment_point_shop, null, false)
        // Binds the shop layout, failing with the id of the first missing view.
        var missingId = R.id.shopOwnPointLayout
        val ownPointLayout = ViewBindings.findChildViewById<View>(view, R.id.shopOwnPointLayout)
        if (ownPointLayout != null) {
            var missingChildId = R.id.shopAnnotationBonusPoint
            if (ViewBindings.findChildViewById<TextView>(ownPointLayout, R.id.shopAnnotationBonusPoint) != null) {
                missingChildId = R.id.shopAnnotationPurchasedPoint
                if (ViewBindings.findChildViewById<TextView>(ownPointLayout, R.id.shopAnnotationPurchasedPoint) != null) {
                    missingChildId = R.id.shopOwnPointTitle
                    if (ViewBindings.findChildViewById<TextView>(ownPointLayout, R.id.shopOwnPointTitle) != null) {
                        missingChildId = R.id.shopOwnPointValue
                        val ownPointValue = ViewBindings.findChildViewById<TextView>(ownPointLayout, R.id.shopOwnPointValue)
                        if (ownPointValue != null) {
                            // The own-point sub-layout is bound only once all four of its text
                            // views are found.
                            val ownPointBinding = SubLayoutBinding(5, ownPointLayout as ConstraintLayout, ownPointValue)
                            missingId = R.id.shopOwnPointShadow
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.shopOwnPointShadow) != null) {
                                missingId = R.id.shopTabLayout
                                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.shopTabLayout)
                                if (tabLayout != null) {
                                    missingId = R.id.shopViewPager
                                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.shopViewPager)
                                    if (viewPager != null) {
                                        val root = view as ConstraintLayout
                                        // Reached only when every view is present; any gap falls
                                        // through to one of the throws below.
                                        binding = TitleHolder(root, ownPointBinding, tabLayout, viewPager, 5)
                                        return root
                                    }
                                }
                            }
                            // Thrown for a missing shadow, tab layout or view pager. For example,
                            // with no shopTabLayout, missingId was set to it just before the
                            // lookup, so the message names that id.
                            val resourceName = view.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    }
                }
            }
            // Thrown when the own-point layout lacks one of its four text views; missingChildId
            // holds the first one not found.
            val resourceName = ownPointLayout.resources.getResourceName(missingChildId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Thrown when shopOwnPointLayout itself is missing, the id that missingId starts with.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold the destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigator?.setToolbarTitle(resources.getString(R.string.toolbar_title_shop))
        (binding!!.store as TabLayout).visibility = View.GONE
        (binding!!.store as TabLayout).getTabAt(0)?.select()
        // Repeats the onCreate check. On the rejected path viewModel was never initialized, and
        // touching it would throw.
        if (!isNextPriority && assetType != SaleFilter.GOOGLE_PLAY_POINT) {
            // The ids 0 to 3 tell the ShopFragmentObserver instances apart; the three observers
            // here use viewLifecycleOwner, so they stop with the view.
            viewModel.shopLiveData.observeEvent(viewLifecycleOwner, ShopFragmentObserver(this, 1))
            viewModel.termsLiveData.observeValue(viewLifecycleOwner, ShopFragmentObserver(this, 2))
            viewModel.selectedLiveData.observeValue(viewLifecycleOwner, ShopFragmentObserver(this, 3))
            BaseFragment.setupScreen(this, 19)
            logEvent(AnalyticsEvent.SV_POINTSHOP_TOP, null)
            if (miniGameOpen) {
                // This observer is owned by the fragment rather than its view, so it outlives a
                // recreated view. Clearing miniGameOpen keeps a later onViewCreated from adding a
                // second one.
                viewModel.minigameImageLiveData.observeEvent(this, ShopFragmentObserver(this, 0))
                miniGameOpen = false
            }
        }
    }

    override fun onToolbarButtonClick(toolBarButtonType: Int): Boolean {
        // Every toolbar button type logs the close event and returns true.
        logEvent(AnalyticsEvent.POINTSHOP_TOP_CLICK_CLOSE, null)
        return true
    }
}
