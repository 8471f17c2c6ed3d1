/*
 * Shows a modal screen for an episode whose point price is more than the points the user owns, and
 * lets the user buy a point pack from the store and then spend points on the episode. All inputs
 * come from the fragment arguments. onViewCreated loads the shortage data from the view model,
 * fills the labels and wires the charge button, unless the arguments mark the purchase as already
 * completed. execPurchase runs a store purchase and then calls the supplied callback, and
 * execBuyEpisode sends the paid-episode request and posts the completion dialog. That dialog's
 * result returns under the key BuyEpisodeCompletedDialog, and a positive answer closes this screen
 * and opens the episode.
 */
package com.calvotor.mage2.ui.chargeAndBuy

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.enums.AnalyticsEvent as MeasurementEvent
import app.purchase.ComicViewer
import app.purchase.UsePointsOrRankingHandler as BuyEpisodeObserver
import app.purchase.NotificationBus as DialogPresenter
import app.purchase.TransitionSource
import app.comic.model.CampaignType as SaleType
import base.app.core.ui.activity.ToolbarButtonType
import app.callback2.PointShortageAction as ChargeAndBuyButtonClickListener
import app.callback2.setupPurchaseButton
import app.core.common.util.ImageLoader as ClickUtils
import com.facebook.appevents.EnumUtils
import app.viewer3.LiveDataExtensions
import app.capi.LiveDataUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.FragmentChargeAndBuyBinding
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import app.dialog.ChargeAndBuyDialogFragment as BuyEpisodeCompletedDialog
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import app.webview.WebViewFragment
import com.calvotor.mage2.viewmodels.ChargeAndBuyViewModel
import kotlinx.coroutines.launch
import app.content2.EpisodePaidExec
import app.content2.EpisodeResponseMapper
import app.state.NetworkManager
import kotlinx.coroutines.Dispatchers

class ChargeAndBuyFragment : CommonFragmentBase() {
    /**
     * Assigned in onViewCreated, so reading it before then throws.
     */
    private lateinit var viewModel: ChargeAndBuyViewModel

    private var _binding: FragmentChargeAndBuyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * span and the !! throws.
     */
    val binding get() = _binding!!

    override val isShowBottomNavigation = false
    override val toolbarLeftSideButtonType = ToolbarButtonType.CLOSE

    override val fragmentType: CommonFragmentBase.FragmentType
        get() = CommonFragmentBase.FragmentType.MODAL

    /**
     * Each argument is read once, on first access, and falls back to 0, an empty string or false
     * when the fragment has no arguments or lacks the key.
     */
    val episodePoint: Int by lazy { arguments?.getInt(KEY_EPISODE_POINT) ?: 0 }
    val ownPoint: Int by lazy { arguments?.getInt(KEY_OWN_POINT) ?: 0 }
    val episodeId: Int by lazy { arguments?.getInt(KEY_EPISODE_ID) ?: 0 }
    val episodeTitle: String by lazy { arguments?.getString(KEY_EPISODE_TITLE) ?: "" }
    private val titleId: Int by lazy { arguments?.getInt(KEY_TITLE_ID) ?: 0 }
    private val isOfflineViewerPrioritized: Boolean by lazy {
        arguments?.getBoolean(KEY_IS_OFFLINE_VIEWER_PRIORITIZED) ?: false
    }
    private val showEpisodeComment: Boolean by lazy {
        arguments?.getBoolean(KEY_SHOW_EPISODE_COMMENT) ?: false
    }
    private val transitionSource: TransitionSource by lazy {
        // When the fragment has no arguments, null is passed on to TransitionSource.from.
        TransitionSource.from(arguments?.getInt(KEY_TRANSITION_SOURCE))
    }

    /** Set once the store has the product that the charge button buys. */
    var isLoaded = false

    private val isEpisodePurchaseCompleted: Boolean by lazy {
        arguments?.getBoolean(KEY_EPISODE_PURCHASE_COMPLETED) ?: false
    }

    companion object {
        const val KEY_EPISODE_POINT = "key_episode_point"
        const val KEY_OWN_POINT = "key_own_point"
        const val KEY_EPISODE_ID = "key_episode_id"
        const val KEY_EPISODE_TITLE = "key_episode_title"
        const val KEY_TITLE_ID = "key_title_id"
        const val KEY_IS_OFFLINE_VIEWER_PRIORITIZED = "key_is_offline_viewer_prioritized"
        const val KEY_SHOW_EPISODE_COMMENT = "key_show_episode_comment"
        const val KEY_TRANSITION_SOURCE = "key_transition_source"
        const val KEY_EPISODE_PURCHASE_COMPLETED = "key_episode_purchase_completed"
    }

    fun execAgeAuthentication(
        getShopPointShortageResponse: GetShopPointShortageResponse,
        execPurchaseFlow: (GetShopPointShortageResponse) -> Unit
    ) {
        // Every sale type continues to the purchase flow.
        EnumUtils.fromCode(getShopPointShortageResponse.saleType, SaleType.values())
        // The response passes through unchanged to the caller's purchase flow.
        execPurchaseFlow(getShopPointShortageResponse)
    }

    fun execBuyEpisode(buyPoint: Int, ownPoint: Int) {
        // The episode id is read into a local before the request is built, so the lazy argument is
        // resolved here.
        val episodeId = episodeId
        // The coroutine is tied to the view lifecycle and is cancelled if the view is destroyed
        // first. The dialog shows the ownPoint parameter, not the ownPoint argument.
        val buyEpisodeAction: () -> Unit = {
            viewLifecycleOwner.lifecycleScope.launch {
                showBuyEpisodeCompletedDialog(ownPoint)
            }
        }

        // Sends the paid-episode request for buyPoint points. The resulting LiveData is tracked by
        // the viewer's state view and observed a single time by the handler, which receives
        // buyEpisodeAction.
        NetworkManager.request(EpisodePaidExec(episodeId, buyPoint, null), EpisodeResponseMapper.episodePaid).let {
            ComicViewer.stateView.track(LiveDataUtils.toMediator(it))

            LiveDataUtils.observeOnce(
                it,
                BuyEpisodeObserver(
                    episodeId, buyPoint, buyEpisodeAction
                )
            )
        }
    }

    fun execPurchase(
        getShopPointShortageResponse: GetShopPointShortageResponse,
        execBuyEpisode: () -> Unit
    ) {
        // This runs in the application scope, not the view's, so it can continue after this
        // fragment closes. The purchase starts only when the store has the product; an unknown
        // product or a null billingViewModel does nothing.
        MageApplication.getInstance().applicationScope.launch(Dispatchers.IO) {
            // The check and the launch both go through the nullable billingViewModel, so a null at
            // either step skips them.
            if (MageApplication.getInstance().billingViewModel?.billingManager?.isProductPurchased(getShopPointShortageResponse.pointAsset.productId) == true) {
                MageApplication.getInstance().billingViewModel?.launchPurchase(
                    requireActivity(),
                    getShopPointShortageResponse.pointAsset.productId
                ) {
                    // The callback passed to launchPurchase is the only place the caller's
                    // execBuyEpisode runs.
                    execBuyEpisode()
                }
            }
        }
    }

    private fun getShopPointShortageData() {
        // Runs on every non-null emission while the view is alive, so each emission rewrites all
        // labels and replaces the click listener.
        LiveDataExtensions.observeNonNull(viewModel.getShopPointShortage(episodePoint), viewLifecycleOwner) {
            binding.chargeAndBuyTitle.text = episodeTitle
            binding.chargeAndBuyPrice.text = episodePoint.toString()
            binding.chargeAndBuyOwnPoint.text = ownPoint.toString()
            // For example, an episode price of 120 with 50 points owned shows 70, and the same 70
            // goes to the click listener.
            val lackPoint = episodePoint - ownPoint
            binding.chargeAndBuyLackPoint.text = lackPoint.toString()
            binding.chargeAndBuyBuyPoint.text = it.pointAsset.point.toString()
            // Shows the pack's yen price in the formatted string until setupPurchaseButton changes
            // it.
            binding.chargeAndBuyButton.text = String.format(
                getString(R.string.purchase_charge_and_buy_button),
                it.pointAsset.jpy
            )

            binding.chargeAndBuyButton.centerText()
            binding.chargeAndBuyButton.setOnClickListener(
                ClickUtils.ClickListenerWrapper(
                    ChargeAndBuyButtonClickListener(
                        this, it, lackPoint
                    )
                )
            )
            // The store's price replaces the yen amount once the store knows the product; only
            // then may the button's purchase start.
            viewLifecycleOwner.lifecycleScope.launch {
                setupPurchaseButton(this@ChargeAndBuyFragment, it)
            }
        }
    }

    fun openTransactionPage() {
        // Does nothing when no activity interaction is attached.
        activityInteraction?.let { activityInteraction ->
            val url = "https://cdn.comics.example/static/etc/transaction.html"
            WebViewFragment().apply {
                // The web view gets both its header and its footer visible.
                arguments = Bundle().apply {
                    putString("url", url)
                    putBoolean("footerInvisible", false)
                    putBoolean("headerInvisible", false)
                }
            }.let { webViewFragment ->
                activityInteraction.addFragment(webViewFragment)
            }
        }
    }

    fun showBuyEpisodeCompletedDialog(lastOwnPoint: Int) {
        BuyEpisodeCompletedDialog().apply {
            arguments = Bundle().apply {
                // The mode string is the same key that onViewCreated listens on for this dialog's
                // result.
                putString("key_mode", "BuyEpisodeCompletedDialog")
                // lastOwnPoint reaches the dialog under the key point.
                putInt("point", lastOwnPoint)
            }
        }.also {
            // The dialog is posted as an event for another component to present, not shown by this
            // fragment.
            DialogPresenter.postEvent(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChargeAndBuyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive while the fragment lives on.
        _binding = null
    }

    override fun onToolbarClose(toolBarButtonType: ToolbarButtonType): Boolean {
        // Logs the cancel event with the title and episode ids before the base class decides
        // whether the close is handled.
        sendEventForMeasurement(
            MeasurementEvent.PURCHASE_DIALOG_SHORTAGE_CANCEL, mapOf(
                "title" to titleId,
                "episode" to episodeId
            )
        )
        return super.onToolbarClose(toolBarButtonType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityInteraction?.setToolbarTitle(
            getString(R.string.toolbar_title_charge_and_buy)
        )
        // The view model is scoped to this fragment, so it outlives view recreation.
        viewModel = ViewModelProvider(this, ChargeAndBuyViewModel.Factory())
            .get(ChargeAndBuyViewModel::class.java)

        // When the arguments say the purchase is complete, no data is loaded and the labels keep
        // their layout values.
        if (!isEpisodePurchaseCompleted) {
            getShopPointShortageData()
        }

        // Both the settlement text and its icon open the same transaction page.
        binding.chargeAndBuyActOnSettlement.setOnClickListener {
            openTransactionPage()
        }
        binding.chargeAndBuyActOnSettlementIcon.setOnClickListener {
            openTransactionPage()
        }

        setFragmentResultListener("BuyEpisodeCompletedDialog") { _, bundle ->
            when (bundle.getInt("ExtensionDialogBasedialogResult")) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // This screen is popped before the viewer opens, so going back from the viewer
                    // does not return here.
                    parentFragmentManager.popBackStack()

                    ComicViewer.openComic(
                        episodeId = episodeId,
                        useOfflineDb = isOfflineViewerPrioritized,
                        origin = transitionSource
                    )
                }
                else -> {
                    // no-op
                }
            }
        }
        // The shortage event is logged each time the view is created, including after view
        // recreation.
        sendEventForMeasurement(
            MeasurementEvent.PURCHASE_DIALOG_SHORTAGE, mapOf(
                "title" to titleId,
                "episode" to episodeId
            )
        )
    }
}
