/*
 * Shows the point shop as one RecyclerView whose adapter depends on a resolved page state and on
 * login status. onCreate builds the AssetViewModel and starts loading assets for the lazy sale
 * filter, and onCreateView inflates the layout into the binding. onViewCreated takes one selection
 * value to resolve the state, then builds a new adapter each time assets arrive. setupAdapter
 * wires each adapter's click handlers back to this fragment. A billing callback is hooked while
 * the view exists, and onDestroyView clears it together with the adapter and the binding.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callback2.ChargeAndBuyLambda
import app.callbacks2.BaseShopAdapter
import app.callbacks2.ShopAdapter
import app.callbacks2.ShopBasicAdapter
import app.callbacks2.ShopFullAdapter
import app.callbacks2.ShopBasicLoggedInAdapter
import app.callbacks2.ShopFullLoggedInAdapter
import app.callbacks2.ShopSpecialAdapter
import app.callbacks2.ShopSpecialLoggedInAdapter
import app.comic.model.CampaignType
import app.comic.model.SaleFilter
import app.comic.model.ShopPageType
import app.enums.AnalyticsEvent
import app.content2.ApiResponseHandler
import app.state.LoadState
import app.util.helpers.DimensionValue
import app.util.helpers.observeNonNull
import app.util.helpers.observeOnce
import app.viewer3.ViewerBinding2
import app.viewmodel.AssetViewModel
import app.viewmodel.assetsLiveData
import app.viewmodel.scrollLiveData
import app.viewmodel.selectionLiveData
import app.viewmodel.ShopViewModelFactory
import app.state.NetworkManager
import app.content2.ShopItemCheckCall
import app.purchase.PurchaseResultAction
import app.storage.BadgeTypeMapper
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R

class PointShopFragment : PointShopBaseFragment() {
    /**
     * Set in onCreate. Every later lifecycle method reads it, so none of them can run before
     * onCreate.
     */
    lateinit var viewModel: AssetViewModel
    /**
     * Null until the selection resolves it in onViewCreated. While it is null, point-asset clicks
     * do nothing.
     */
    private var pointType: CampaignType? = null
    /**
     * isLoggedIn and saleFilter are lazy, so their ShopActionLambda runs on first value access, not
     * at construction.
     */
    private val isLoggedIn = lazy(ShopActionLambda(this, 1))
    /**
     * Non-null only from onCreateView through onDestroyView. The handlers' !! reads rely on the
     * view still existing when they run.
     */
    private var binding: ViewerBinding2? = null
    val saleFilter = lazy(ShopActionLambda(this, 0))

    // 0 while no shop page type has been resolved yet
    private var state = 0

    /**
     * Runs once for each adapter that onViewCreated builds. Each assignment replaces whatever
     * handler the adapter held before.
     */
    fun setupAdapter(adapter: BaseShopAdapter) {
        // A banner click scrolls the shop list to the adapter position it passes in.
        adapter.bannerClickHandler = { position: Int ->
            (binding!!.extra as RecyclerView).scrollToPosition(position)
        }
        adapter.headerStateProvider = ChargeAndBuyLambda(this, 13)
        adapter.pointAssetClickHandler = { productId: String ->
            val campaignType = pointType
            if (campaignType != null) {
                val assets = viewModel.assetsLiveData.value
                if (assets != null) {
                    // The clicked product is matched by productId in the current asset list. An
                    // unknown id or a null list stops here without a request.
                    val asset = assets.firstOrNull { it.productId == productId }
                    if (asset != null) {
                        val result = MutableLiveData<Any?>()
                        // Each click gets its own MutableLiveData, and PurchaseResultAction kind 7
                        // receives the check result once a non-null value lands in it.
                        NetworkManager.request(
                            ShopItemCheckCall(productId, campaignType.code, 0, null),
                            ApiResponseHandler.checkShopItem,
                            result
                        )
                        result.observeNonNull(viewLifecycleOwner, PurchaseResultAction(7, this, productId, asset))
                    }
                }
            }
        }
        adapter.bonusEpisodeClickHandler = ShopActionLambda(this, 3)
        adapter.miniGameClickHandler = ShopActionLambda(this, 4)
        adapter.specialOfferClickHandler = ShopActionLambda(this, 5)
        // After two analytics events, the clicked URL is handed to the mini-game controller's
        // dialogImageUrl live data.
        adapter.specialOfferBannerClickHandler = { dialogImageUrl: String ->
            trackEvent(AnalyticsEvent.TOP_TOP_CLICK_VIDEOAD, null)
            trackEvent(AnalyticsEvent.CLICK_VIDEO_AD, null)
            miniGameController().dialogImageUrl.value = dialogImageUrl
        }
        adapter.noahBannerClickHandler = ShopActionLambda(this, 6)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = ShopViewModelFactory()
        viewModel = ViewModelProvider(this, factory).get(AssetViewModel::class.java)
        // saleFilter is first read here, so its lambda runs during onCreate and must yield a
        // SaleFilter or the cast throws.
        viewModel.loadAssets(saleFilter.value as SaleFilter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent, and the fragment framework attaches the
        // returned root.
        val rootView = layoutInflater.inflate(R.layout.fragment_shop_page, null, false)
        // A shopView that is missing, or is not a RecyclerView, fails at once with its resource
        // name in the message.
        val recyclerView = ViewBindings.findChildViewById<View>(rootView, R.id.shopView) as? RecyclerView
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.shopView)}")
        val constraintLayout = rootView as ConstraintLayout
        binding = ViewerBinding2(4, constraintLayout, recyclerView)
        return constraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding!!.extra as RecyclerView).adapter = null
        // Clearing the billing callback keeps purchase results from reaching this fragment after
        // its view is gone.
        MageApplication.getInstance().billingViewModel?.let {
            it.billingManager.callback = null
        }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shopView = binding!!.extra as RecyclerView
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        shopView.layoutManager = manager
        shopView.setHasFixedSize(false)

        // Only the first selection value is used. state stays 0 until a campaign type resolves,
        // and a later view recreation keeps any nonzero state already set.
        viewModel.selectionLiveData.observeOnce(viewLifecycleOwner) { type ->
            if (state == 0) {
                // The pair's first value picks the campaign type and its second picks the sale
                // filter. Both feed DimensionValue.resolveState.
                pointType = com.facebook.appevents.EnumUtils.fromValue(type.first, CampaignType.values()) as CampaignType?
                val filter = com.facebook.appevents.EnumUtils.fromValue(type.second, SaleFilter.values()) as SaleFilter?
                pointType?.let { campaignType ->
                    state = DimensionValue.resolveState(campaignType, filter)
                }
            }
            // Every non-null asset update builds a whole new adapter and attaches it, replacing
            // the one before.
            viewModel.assetsLiveData.observeNonNull(viewLifecycleOwner) { _ ->
                val shopBinding = binding!!
                ShopPageType.requireValue(state)
                val badgeType = BadgeTypeMapper.toBadgeType(state)
                // Badge types 0, 1 and 3 pick a logged-out or a logged-in variant. Type 2 always
                // uses ShopAdapter with bonusCount 1, and any other value throws.
                val shopAdapter: BaseShopAdapter = when (badgeType) {
                    // isLoggedIn is first read here, so its lambda runs when the first adapter is
                    // built.
                    0 -> if (!(isLoggedIn.value as Boolean)) ShopBasicAdapter(this, viewModel) else ShopBasicLoggedInAdapter(this, viewModel)
                    1 -> if (!(isLoggedIn.value as Boolean)) ShopFullAdapter(this, viewModel) else ShopFullLoggedInAdapter(this, viewModel)
                    2 -> {
                        val adapter = ShopAdapter(this, viewModel)
                        adapter.bonusCount = 1
                        adapter
                    }
                    3 -> if (!(isLoggedIn.value as Boolean)) ShopSpecialAdapter(this, viewModel) else ShopSpecialLoggedInAdapter(this, viewModel)
                    else -> throw NoWhenBranchMatchedException()
                }
                setupAdapter(shopAdapter)
                (shopBinding.extra as RecyclerView).adapter = shopAdapter
            }
        }
        viewModel.scrollLiveData.observeNonNull(viewLifecycleOwner) { _: Int ->
        }
        // Purchase query results go to ShopActionLambda kind 2. onDestroyView clears this hook
        // again.
        MageApplication.getInstance().billingViewModel?.let {
            val purchaseCallback = ShopActionLambda(this, 2)
            val billing = it.billingManager
            // The billing callback gets no result of its own, so it only triggers ShopActionLambda
            // kind 2.
            billing.callback = { purchaseCallback() }
            // The purchase query starts right after the callback is hooked, so its results reach
            // kind 2.
            billing.queryPurchases("inapp")
        }
    }

    /**
     * Back is ignored while the mini-game status is LOADING. Any other status, including null,
     * tracks a close event and then goes back.
     */
    override fun onBackPressed() {
        val status = miniGameController().statusLiveData.value
        if (status != LoadState.LOADING) {
            trackEvent(AnalyticsEvent.POINTSHOP_TOP_CLICK_CLOSE, null)
            super.onBackPressed()
        }
    }
}
