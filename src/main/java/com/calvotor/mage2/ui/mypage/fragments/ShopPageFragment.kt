/*
 * Shows one point-shop page as a vertical list whose adapter is chosen from the sale and asset
 * types that ShopPageViewModel reports, and turns taps in that list into purchases, navigation,
 * measurement events and the offer wall. onCreate asks the view model to load data for the asset
 * type given in the arguments. onViewCreated then fixes the shop type from the first shopType
 * value and rebuilds the adapter whenever the point asset list changes. Purchases go through the
 * application's billing view model, and a billing callback reloads all data; both the list adapter
 * and that callback are detached in onDestroyView.
 */
package com.calvotor.mage2.ui.mypage.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.facebook.appevents.EnumUtils
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.FragmentShopPageBinding
import com.calvotor.mage2.generated.model.PointAsset
import com.calvotor.mage2.ui.common.fragments.WebViewFragment
import com.calvotor.mage2.ui.mypage.views.ShopCampaignViewAdapter
import com.calvotor.mage2.ui.mypage.views.ShopNewViewAdapter
import com.calvotor.mage2.ui.mypage.views.ShopNormalViewAdapter
import com.calvotor.mage2.ui.mypage.views.ShopSpecialOfferViewAdapter
import com.calvotor.mage2.ui.mypage.views.ShopTabCampaignViewAdapter
import com.calvotor.mage2.ui.mypage.views.ShopTabNewViewAdapter
import com.calvotor.mage2.ui.mypage.views.ShopTabNormalViewAdapter
import com.calvotor.mage2.ui.mypage.views.ShopViewAdapterBase
import com.calvotor.mage2.viewmodels.ShopPageViewModel
import com.calvotor.mage2.viewmodels.ShopViewModel
import app.purchase.TapjoyPlacementListener
import app.purchase.TransitionSource
import mage.core.app.config.Urls
import minigame.MiniGameController as DeepLinkHandler
import app.core.data.common.entity.AssetType
import app.core.shared.data.type.PointSaleType
import app.state.LoadState as ResourceStatus
import mage.core.app.measurement.MeasurementCategory
import app.enums.AnalyticsEvent as MeasurementEvent
import mage.core.app.tracking.MeasurementLabels
import app.shared.core.measurement.MeasurementSender
import app.core.shared.ui.shop.model.ShopType
import com.calvotor.mage2.ui.titledetail.fragments.TitleDetailFragment
import io.karte.android.tracking.Tracker
import com.tapjoy.Tapjoy

class ShopPageFragment : ShopFragmentBase() {

    /**
     * Asset type requested under "asset_type"; code 1 is used only when there are no arguments at
     * all, since a Bundle without the key gives 0 from getInt.
     */
    private val assetType: AssetType by lazy {
        EnumUtils.fromCode(arguments?.getInt("asset_type") ?: 1, AssetType.values())
    }
    /**
     * When true, the tab variants of the normal, campaign and new adapters are used; the
     * special-offer page has a single adapter either way.
     */
    private val isNextPriority by lazy {
        arguments?.getBoolean("is_next_priority") ?: false
    }

    /**
     * Set from the first shopType emission and read by updateShopView; saleType also gates
     * confirmPurchasePoint.
     */
    private var shopType: ShopType? = null
    private var saleType: PointSaleType? = null
    /**
     * Obtained only when this fragment has a parent, and scoped to that parent.
     */
    private var shopViewModel: ShopViewModel? = null
    private lateinit var viewModel: ShopPageViewModel

    private var _binding: FragmentShopPageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // The page view model is scoped to this fragment rather than its view, so the load started
        // below runs once per fragment instance and survives view recreation.
        viewModel = ViewModelProvider(this, ShopPageViewModel.Factory())
            .get(ShopPageViewModel::class.java)
        parentFragment?.let {
            shopViewModel = ViewModelProvider(it, ShopViewModel.Factory()).get(ShopViewModel::class.java)
        }
        viewModel.updateAll(assetType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentShopPageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is cleared before _binding is nulled, because binding throws once _binding
        // is null; the billing callback is dropped so a later purchase query no longer reloads
        // this fragment's view model.
        binding.shopView.adapter = null
        MageApplication.instance.billingViewModel?.billingManager?.callback = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpRecyclerView()

        // Maps the pair of codes to a shop type: sale NORMAL with asset SPECIAL_OFFER gives
        // SPECIAL_OFFER, and sale CAMPAIGN with asset NORMAL gives CAMPAIGN; any pair not listed
        // throws. The type is decided only while shopType is still null, so later emissions keep
        // the first result.
        LiveDataExtensions.observeNonNull(viewModel.shopType, viewLifecycleOwner) { (ptype, atype) ->
            if (shopType == null) {
                saleType = EnumUtils.fromCode(ptype, PointSaleType.values())
                val paystType = EnumUtils.fromCode(atype, AssetType.values())
                if (saleType != null) {
                    shopType = when {
                        (saleType == PointSaleType.NEW && paystType == AssetType.NEW) -> ShopType.NEW
                        (saleType == PointSaleType.CAMPAIGN && paystType == AssetType.NORMAL) -> ShopType.CAMPAIGN
                        (saleType == PointSaleType.SPECIAL_OFFER && paystType == AssetType.SPECIAL_OFFER) -> ShopType.SPECIAL_OFFER
                        (saleType == PointSaleType.NORMAL && paystType == AssetType.NORMAL) -> ShopType.NORMAL
                        (saleType == PointSaleType.NORMAL && paystType == AssetType.SPECIAL_OFFER) -> ShopType.SPECIAL_OFFER
                        (saleType == PointSaleType.NORMAL && paystType == AssetType.NEW) -> ShopType.NEW
                        else -> throw IllegalStateException("Unexpected Type: PointSaleType = $saleType, PointAssetType = $paystType")
                    }
                }
            }

            // The list observer is attached only after a shop type has been delivered, so
            // updateShopView is not reached before that first emission.
            LiveDataExtensions.observeNonNull(viewModel.pointAssetList, viewLifecycleOwner) { updateShopView() }
        }

        // The value is ignored, but observing keeps ownPoint active for the view's lifetime;
        // purchase reads it and gives up when it is null.
        LiveDataExtensions.observeNonNull(viewModel.ownPoint, viewLifecycleOwner, ShopPageFragmentNoOpIntObserver)

        // Every completed purchase query reloads the page for this asset type; the callback is set
        // before the query starts so it is in place for the result.
        MageApplication.instance.billingViewModel?.billingManager?.let { billing ->
            billing.callback = { viewModel.updateAll(assetType) }
            billing.queryPurchases(BillingClient.SkuType.INAPP)
        }
    }

    /**
     * Builds a fresh adapter on every list change rather than updating the current one; shopType
     * must already be set.
     */
    fun updateShopView() {
        binding.shopView.adapter = when (shopType!!) {
            ShopType.NORMAL -> createNormalShopViewAdapter()
            ShopType.CAMPAIGN -> createCampaignShopViewAdapter()
            ShopType.SPECIAL_OFFER -> createSpecialOfferShopViewAdapter()
            ShopType.NEW -> createNewShopViewAdapter()
        }
    }

    private fun setUpRecyclerView() {
        with(binding.shopView) {
            layoutManager = LinearLayoutManager(this@ShopPageFragment.context,RecyclerView.VERTICAL,false)
            setHasFixedSize(false)
        }
    }

    /**
     * Picks the list or tab variant by isNextPriority and wires the shared click handlers before
     * the adapter is returned.
     */
    private fun createNormalShopViewAdapter(): ShopViewAdapterBase {
        val view = if (!isNextPriority) {
            ShopNormalViewAdapter(this, viewModel)
        } else {
            ShopTabNormalViewAdapter(this, viewModel)
        }
        setUpShopViewAdapter(view)
        return view
    }

    private fun createCampaignShopViewAdapter(): ShopViewAdapterBase {
        val view = if (!isNextPriority) {
            ShopCampaignViewAdapter(this, viewModel)
        } else {
            ShopTabCampaignViewAdapter(this, viewModel)
        }
        setUpShopViewAdapter(view)
        return view
    }

    private fun createSpecialOfferShopViewAdapter(): ShopViewAdapterBase {
        val view = ShopSpecialOfferViewAdapter(this, viewModel)
        setUpShopViewAdapter(view)
        return view
    }

    private fun createNewShopViewAdapter(): ShopViewAdapterBase {
        val view = if (!isNextPriority) {
            ShopNewViewAdapter(this, viewModel)
        } else {
            ShopTabNewViewAdapter(this, viewModel)
        }
        setUpShopViewAdapter(view)
        return view
    }

    private fun setUpShopViewAdapter(view: ShopViewAdapterBase) {
        // Bonus guidance taps scroll the list to the position the adapter passes in.
        view.onBonusGuidanceClicked = {
            binding.shopView.scrollToPosition(it)
        }
        // Opens the title detail for the chosen title, asking it to jump first to the given
        // episode; both events are still sent when no activityInteraction is attached, but nothing
        // opens.
        view.onBonusEpisodeClicked = { titleId, episodeId  ->
            sendEventForMeasurement(MeasurementEvent.POINTSHOP_TOP_CLICK_BONUS_POINT_PRESENT)
            sendEventForMeasurement(MeasurementEvent.CLICK_POINT_PRESENT)

            activityInteraction?.let { interaction ->
                val transitionSource = TransitionSource.ANY
                val bundle = Bundle()
                bundle.putInt("title_id", titleId)
                bundle.putInt("episode_id_to_jump_first", episodeId)
                bundle.putInt("ticket_notice", 0)
                bundle.putInt("transition_source", transitionSource.value)
                val fragment = TitleDetailFragment().apply { arguments = bundle }
                interaction.addFragment(fragment)
            }
        }
        view.onPointPurchaseButtonClicked = { sku ->
            confirmPurchasePoint(sku)
        }
        // Opens the settlement page from Urls in a WebViewFragment with header and footer shown.
        view.onActOnSettlementButtonClicked = {
            activityInteraction?.let { interaction ->
                val url = Urls.actOnSettlementUrl
                val bundle = Bundle()
                bundle.putString("url", url)
                bundle.putBoolean("footerInvisible", false)
                bundle.putBoolean("headerInvisible", false)
                val fragment = WebViewFragment()
                fragment.arguments = bundle
                interaction.addFragment(fragment)
            }
        }
        // Sends two video-ad events, then hands the image URL to the shared handler; an
        // uninitialized handler throws.
        view.onMiniGameButtonClicked = { dialogImageUrl ->
            sendEventForMeasurement(MeasurementEvent.TOP_TOP_CLICK_VIDEOAD)
            sendEventForMeasurement(MeasurementEvent.CLICK_VIDEO_AD)

            val handler = DeepLinkHandler.instance ?: throw Exception("Error Instance is not initialized.")
            handler.handleDialogImage(dialogImageUrl)
        }
        view.onNoahBannerClicked = {
            sendEventForMeasurement(MeasurementEvent.POINTSHOP_TOP_CLICK_OFFER_WALL)
            showOfferWall(requireActivity())
        }
    }

    /**
     * Shows the offer wall at once if its content is already ready, and also requests content
     * whenever Tapjoy is connected, whether or not it was shown.
     */
    private fun showOfferWall(activity: Activity) {
        Tapjoy.setActivity(activity)

        val placementName = activity.getString(R.string.tapjoy_offer_wall_placement)
        val placement = Tapjoy.getPlacement(placementName, TapjoyPlacementListener())
        if (placement.isContentReady) {
            placement.showContent()
        }
        if (Tapjoy.isConnected()) {
            placement.requestContent()
        }
    }

    /**
     * Back is consumed when the handler can handle it; otherwise the close event is sent and the
     * base class decides.
     */
    override fun onBack(): Boolean {
        val handler = DeepLinkHandler.instance ?: throw Exception("Error Instance is not initialized.")
        return if (handler.canHandleBack()) true else {
            sendCloseEventForMeasurement()
            super.onBack()
        }
    }

    /**
     * Buys the asset whose productId equals the sku, taking the first match if there are several;
     * nothing happens if saleType is unset, the list has not loaded, or no asset matches.
     */
    fun confirmPurchasePoint(sku: String) {
        if (saleType != null) {
            var point: PointAsset? = null
            val pointAssetList = viewModel.pointAssetList.value

            if (pointAssetList != null) {
                point = pointAssetList.find { it.productId == sku }
            }

            point?.let { purchase(sku, it.point) }
        }
    }

    /**
     * Needs the owned point count and the billing view model; without either, the purchase is
     * silently skipped.
     */
    private fun purchase(sku: String, point: Int) {
        val ownPoint = viewModel.ownPoint.value ?: return
        val billingViewModel = MageApplication.instance.billingViewModel ?: return
        val activity = requireActivity()
        // The block runs when launchPurchase reports back: it reloads the page, marks the billing
        // load status SUCCESS and records the purchase. currentpoint is the balance read before
        // buying, so buying a 100-point asset with 50 owned sends point 100 and currentpoint 50.
        billingViewModel.launchPurchase(activity, sku) {
            viewModel.updateAll(assetType)

            MageApplication.instance.billingViewModel?.billingManager?.loadStatus?.value = ResourceStatus.SUCCESS
            MeasurementSender.send(
                requireActivity(),
                MeasurementEvent.POINTSHOP_TOP_PURCHASE_POINT,
                linkedMapOf(
                    "point" to point,
                    "currentpoint" to ownPoint,
                )
            )
            // バイ
            Tracker.track(
                "buy", linkedMapOf(
                    "point" to point,
                )
            )

            // Relabels the billing category from non_charger to charger, then calls flush; users
            // with any other label are left as they are.
            val labels = MeasurementLabels
            if (labels.getLabel(MeasurementCategory.BILLING) == "non_charger") {
                MeasurementSender.sendWithLabel(MeasurementCategory.BILLING, "charger")
                MeasurementSender.flush()
            }
        }
    }
}
