/*
 * Shows the point shop as a modal screen, configured by arguments that ShopFragmentLinkHandler
 * packs into a Bundle, usually from a link's asset_type query parameter. onCreate either pops
 * itself and posts an error message when the arguments are flagged invalid or name
 * GOOGLE_PLAY_POINT, or creates ShopViewModel and asks it to load everything for the asset type.
 * onViewCreated links the tabs to the view pager and observes the view model's shop type, owned
 * points and close signal. The first shop type received fixes shopType, which chooses between a
 * single-page pager and a two-tab pager whose second page follows nextPriorityAssetType.
 */
package com.calvotor.mage2.ui.mypage.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.facebook.appevents.EnumUtils
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.FragmentShopBinding
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.mypage.views.ShopViewPagerAdapter
import com.calvotor.mage2.viewmodels.ShopViewModel
import app.core.data.common.entity.AssetType
import app.core.shared.data.type.PointSaleType
import minigame.MiniGameController as DeepLinkHandler
import mage.app.core.ui.activity.FragmentFactory
import base.app.core.ui.activity.ToolbarButtonType
import app.core.shared.ui.shop.model.ShopType
import app.purchase.NotificationBus as ErrorDialogs
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import androidx.lifecycle.ViewModelProvider
import java.text.NumberFormat

class ShopFragment : ShopFragmentBase() {

    override val fragmentType: CommonFragmentBase.FragmentType = CommonFragmentBase.FragmentType.MODAL

    // View
    private var _binding: FragmentShopBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws on
     * the null.
     */
    private val binding get() = _binding!!

    // ViewModel
    private lateinit var viewModel: ShopViewModel

    // データ
    private val assetType: AssetType by lazy {
        // Read once from the arguments; with no arguments the code 0 is passed to fromCode.
        EnumUtils.fromCode(arguments?.getInt(ARG_ASSET_TYPE) ?: 0, AssetType.values())
    }
    private val isShowErrorDialog: Boolean by lazy {
        arguments?.getBoolean(ARG_IS_SHOW_ERROR_DIALOG) ?: false
    }
    /**
     * Not cleared in onDestroyView, so the first shop type decides the layout again when the view
     * is recreated.
     */
    private var shopType: ShopType? = null
    private var miniGameOpenFlag = false
    /**
     * Stops a second observer being added to nextPriorityAssetType; it is reset in onDestroyView
     * because that observer's owner, viewLifecycleOwner, ends with the view.
     */
    private var isNextPriorityAssetTypeObserved = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Copied into a field so it can be cleared after one use, but each new attach reads it
        // back from the arguments.
        miniGameOpenFlag = arguments?.getBoolean(ARG_MINI_GAME_OPEN) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isShowErrorDialog || assetType == AssetType.GOOGLE_PLAY_POINT) {
            // 不正なパラメーターの場合は画面を閉じてエラーを表示する
            parentFragmentManager.popBackStack()
            ErrorDialogs.postMessage(
                MageApplication.mageApplication.resources.getString(R.string.error_title_error_occur),
                MageApplication.mageApplication.resources.getString(R.string.error_message_request_parameter_invalid)
            )
        } else {
            viewModel = ViewModelProvider(this, ShopViewModel.Factory()).get(ShopViewModel::class.java)
            viewModel.updateAll(assetType)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentShopBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        isNextPriorityAssetTypeObserved = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityInteraction?.setToolbarTitle(resources.getString(R.string.toolbar_title_shop))

        setUpTabLayout()
        binding.shopTabLayout.getTabAt(0)?.select()

        // In this case viewModel was never assigned, so the lateinit access below would throw.
        if (isShowErrorDialog || assetType == AssetType.GOOGLE_PLAY_POINT) {
            return
        }

        // The value is destructured into a sale type code and an asset type code.
        LiveDataExtensions.observeNonNull(viewModel.shopType, viewLifecycleOwner) { (saleTypeValue, assetTypeValue) ->
            updateShopViewPager(saleTypeValue, assetTypeValue)
        }

        LiveDataExtensions.observeNonNull(viewModel.ownPoint, viewLifecycleOwner) {
            updatePoint(it)
        }

        LiveDataExtensions.observeNonNull(viewModel.closeFragment, viewLifecycleOwner) {
            parentFragmentManager.popBackStack()
        }

        sendScreenViewForMeasurement(MeasurementScreen.SHOP_TOP)
        sendEventForMeasurement(MeasurementEvent.SV_POINTSHOP_TOP)

        // Cleared after the request so that recreating the view does not open the dialog again.
        if (miniGameOpenFlag) {
            createFreePointGetMovieDialog()
            miniGameOpenFlag = false
        }
    }

    override fun onToolbarClose(toolBarButtonType: ToolbarButtonType): Boolean {
        super.onToolbarClose(toolBarButtonType)
        sendCloseEventForMeasurement()
        return true
    }

    private fun createFreePointGetMovieDialog() {
        val imageUrl = viewModel.miniGameDialogImageUrl
        // Observed with the fragment rather than the view as owner, so the observer lives until
        // the fragment is destroyed; if DeepLinkHandler has no instance when a URL arrives, an
        // exception is thrown.
        LiveDataExtensions.observeNonNull(imageUrl, this) { url: String ->
            val handler = DeepLinkHandler.instance ?: throw Exception("Error Instance is not initialized.")
            handler.showMiniGameDialog(url)
        }
    }

    private fun setUpTabLayout() = with(binding) {
        // Two listeners keep the selected tab and the pager page in step in both directions.
        shopTabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(shopViewPager))
        shopViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(shopTabLayout))
    }

    private fun updatePoint(point: Int) = with(binding.shopOwnPointLayout) {
        // The count is grouped for the default locale, so 12345 becomes "12,345" in an English
        // locale, and the result is placed into the common_point_value format.
        shopOwnPointValue.text = java.lang.String.format(resources.getString(R.string.common_point_value), NumberFormat.getNumberInstance().format(point))
    }

    private fun updateShopViewPager(saleTypeValue: Int, assetTypeValue: Int) = with(binding) {
        val pointAssetType = EnumUtils.fromCode(assetTypeValue, AssetType.values())
        if (shopType == null) {
            val pointSaleType = EnumUtils.fromCode(saleTypeValue, PointSaleType.values())
            // Only these six sale/asset combinations are accepted. For example, NORMAL with
            // SPECIAL_OFFER gives ShopType.SPECIAL_OFFER, while CAMPAIGN with NEW throws.
            shopType = when {
                pointSaleType == PointSaleType.NEW && pointAssetType == AssetType.NEW -> ShopType.NEW
                pointSaleType == PointSaleType.CAMPAIGN && pointAssetType == AssetType.NORMAL -> ShopType.CAMPAIGN
                pointSaleType == PointSaleType.SPECIAL_OFFER && pointAssetType == AssetType.SPECIAL_OFFER -> ShopType.SPECIAL_OFFER
                pointSaleType == PointSaleType.NORMAL && pointAssetType == AssetType.NORMAL -> ShopType.NORMAL
                pointSaleType == PointSaleType.NORMAL && pointAssetType == AssetType.SPECIAL_OFFER -> ShopType.SPECIAL_OFFER
                pointSaleType == PointSaleType.NORMAL && pointAssetType == AssetType.NEW -> ShopType.NEW
                else -> throw IllegalStateException("Unexpected Type: PointSaleType = $pointSaleType, PointAssetType = $pointAssetType")
            }
        }
        // NORMAL shows the tabs, with SPECIAL_OFFER first and the next priority type second. Every
        // other shop type hides the tabs and shows a single page for the received asset type.
        when (shopType!!) {
            ShopType.NORMAL -> {
                shopTabLayout.visibility = View.VISIBLE
                val nextPriorityAssetType = viewModel.nextPriorityAssetType
                if (!isNextPriorityAssetTypeObserved) {
                    isNextPriorityAssetTypeObserved = true
                    LiveDataExtensions.observeNonNull(nextPriorityAssetType, viewLifecycleOwner) { nextPriorityAssetTypeValue ->
                        val nextPriorityAssetTypeLocal =
                            EnumUtils.fromCode(nextPriorityAssetTypeValue as Int, AssetType.values())
                        // A new adapter replaces the old one each time nextPriorityAssetType
                        // emits.
                        binding.shopViewPager.adapter = ShopViewPagerAdapter(childFragmentManager, listOf(AssetType.SPECIAL_OFFER, nextPriorityAssetTypeLocal))
                    }
                }
            }
            else -> {
                shopTabLayout.visibility = View.GONE
                shopViewPager.adapter = ShopViewPagerAdapter(childFragmentManager, listOf(pointAssetType))
            }
        }
    }

    /**
     * Its fields persist between calls. createFragment(uri) overwrites assetType and
     * showErrorDialog, while miniGameOpen keeps whatever a caller last set.
     */
    class ShopFragmentLinkHandler : FragmentFactory {

        var showErrorDialog = false
        var miniGameOpen = false
        var assetType = AssetType.ANY

        override fun createFragment(uri: Uri): CommonFragmentBase {
            // パラメーターからAssetTypeを取得する
            val serverValue = uri.getQueryParameter(ARG_ASSET_TYPE)?.toIntOrNull() ?: 0
            assetType = EnumUtils.fromCode(serverValue, AssetType.values())
            showErrorDialog = false
            if (AssetType.values().firstOrNull { it.serverValue == serverValue } == null) {
                // パラメーターのAssetTypeが不正な場合、エラーダイアログを表示する
                showErrorDialog = true
            }
            return createFragment()
        }

        fun createFragment(): ShopFragment {
            val bundle = Bundle()
            bundle.putInt(ARG_ASSET_TYPE, assetType.serverValue)
            bundle.putBoolean(ARG_IS_SHOW_ERROR_DIALOG, showErrorDialog)
            bundle.putBoolean(ARG_MINI_GAME_OPEN, miniGameOpen)
            val fragment = ShopFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These keys are shared by the handler, which writes the Bundle, and the fragment, which reads
     * it.
     */
    private companion object {
        const val ARG_ASSET_TYPE = "asset_type"
        const val ARG_IS_SHOW_ERROR_DIALOG = "is_show_error_dialog"
        const val ARG_MINI_GAME_OPEN = "mini_game_open"
    }
}
