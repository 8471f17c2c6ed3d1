/*
 * Shows a magazine subscription offer: a view model built from the category id and campaign type
 * delivers subscription info, which fills the image, texts, price button and tappable terms and
 * detail links. Tapping the button runs a purchase check chosen by the app's charge setting:
 * straight to billing, a monthly spending limit check, or an age plus limit check, with dialogs
 * shown when a limit is reached or the age is unknown. The fragment keeps its own ViewModelStore
 * so it can throw away the view model and rebuild it with the NORMAL type when the response has no
 * assets, at most once. The binding is only usable between onCreateView and onDestroyView.
 */
package com.calvotor.mage2.ui.magazine.fragments

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.facebook.appevents.EnumUtils
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.FragmentMagazineSubscriptionBinding
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.SubscriptionAsset
import com.calvotor.mage2.ui.common.dialog.AgeAuthenticationGuidanceDialog
import com.calvotor.mage2.ui.common.dialog.BillingAmountDisplayDialog
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.common.fragments.WebViewFragment
import com.calvotor.mage2.viewmodels.MagazineSubscriptionViewModel
import mage.core.app.config.Urls
import mage.core.app.constants.ChargeKey
import mage.core.app.constants.ChargeMode
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import mage.core.app.data.purchase.NextButtonClickEvent
import mage.core.app.data.purchase.PositiveButtonClickEvent
import mage.core.app.data.purchase.PurchaseLimitHelper
import app.data.source.core.type.SubscriptionType
import base.app.core.ui.activity.ToolbarButtonType
import mage.core.app.ui.magazine.subscription.PurchaseAction
import mage.core.app.ui.magazine.subscription.PurchaseRequestAction
import mage.core.app.ui.magazine.subscription.PurchaseResultFunc
import mage.core.app.util.BirthYmParser
import app.core.common.util.ImageLoader
import java.text.NumberFormat
import java.util.regex.Pattern

class MagazineSubscriptionFragment : CommonFragmentBase() {
    /**
     * Standalone store owner whose store replaces the fragment's, so this class alone decides when
     * its view models are cleared.
     */
    class MagazineViewModelStoreOwner : ViewModelStoreOwner {
        override val viewModelStore: ViewModelStore = ViewModelStore()

    }

    private var _binding: FragmentMagazineSubscriptionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private var viewModel: MagazineSubscriptionViewModel? = null
    override val toolbarLeftSideButtonType: ToolbarButtonType = ToolbarButtonType.BACK
    private val viewModelStoreInstance = MagazineViewModelStoreOwner()
    /**
     * Retry budget for empty asset lists: starting at 1, the first empty response triggers one
     * rebuild and the second one stops.
     */
    private var receiveTryCount = 1

    /**
     * Every ViewModelProvider lookup in this fragment goes through this store, which lives until
     * onDestroy clears it.
     */
    override val viewModelStore: ViewModelStore
        get() = viewModelStoreInstance.viewModelStore

    /**
     * Reads the campaign code from the arguments and looks it up among SubscriptionType values,
     * falling back to NORMAL when the lookup yields null; a missing key reads as 0 from the
     * Bundle.
     */
    val assetType: SubscriptionType
        get() {
            val campaignId = arguments?.getInt("campaign_id")
            return EnumUtils.fromCode(campaignId, SubscriptionType.values()) ?: SubscriptionType.NORMAL
        }
    /**
     * Gives -1 only when the fragment has no arguments at all; with arguments but no such key,
     * Bundle.getInt returns 0.
     */
    val magazineCategoryId: Int
        get() = arguments?.getInt("magazine_category_id") ?: -1

    private fun setMagazineCategoryId(magazineCategoryId: Int) {
        arguments?.putInt("magazine_category_id", magazineCategoryId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMagazineSubscriptionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ToolbarのTitle部分を変更
        activityInteraction?.setToolbarTitle(getString(R.string.toolbar_title_subscription))
        // Must run after onCreateView, because observing the view model's LiveData needs
        // viewLifecycleOwner.
        initializeViewModel(assetType)

        sendScreenViewForMeasurement(MeasurementScreen.MAG_SUBSCRIBEINFO)
        sendEventForMeasurement(MeasurementEvent.SV_MAG_SUBSCRIBEINFO)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the fragment's own store so its view models are released together with the
        // fragment, not with the view.
        viewModelStore.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view hierarchy is not held; later binding reads
        // would throw.
        _binding = null
    }

    private fun initializeSubscriptionStatus(res: GetSubscriptionInfoResponse) {
        if (res.subscriptionAssetList.isEmpty()) {
            // subscriptionAssetListが空のときは購読情報を再取得
            if (receiveTryCount-- == 0) {
                return
            }
            // Clearing first removes the current view model, so the provider below builds a new
            // one with the NORMAL type instead of returning the cached instance.
            viewModelStore.clear()
            initializeViewModel(SubscriptionType.NORMAL)
            return
        }

        val subscriptionAsset = res.subscriptionAssetList.first()
        // トライアルキャンペーンバルーン
        if (subscriptionAsset.type == 3) {
            binding.magazineSubscriptionButtonNoticeBalloon.noticeBalloonText.text =
                getString(R.string.magazine_subscription_trial_campaign_text).format(
                    subscriptionAsset.term
                )
            binding.magazineSubscriptionButtonNoticeBalloon.root.visibility = View.VISIBLE
        }
        // 推し画像
        res.descriptionImageList?.let {
            // Only the first image is shown, and nothing is loaded when the list is null.
            ImageLoader.loadImage(binding.magazineSubscriptionRecommendImage, it.first())
        }
        // 推し文言
        binding.magazineSubscriptionContentText.text = res.contentText
        // 購読名
        binding.magazineSubscriptionName.text = res.subscriptionAssetList.first().name
        // 登録ボタン
        binding.magazineSubscriptionButton.text = getString(
            R.string.common_price_yen, res.subscriptionAssetList.first().parentJpy?.let {
                // Grouping follows the default locale, so 1200 becomes "1,200" in a locale using
                // comma separators; a null parentJpy leaves the price part as an empty string.
                NumberFormat.getNumberInstance().format(it)
            } ?: ""
        )
        // 利用規約・プライバシーポリシー
        val privacyPolicyMap = hashMapOf<String, String>()
        privacyPolicyMap[getString(R.string.help_item_terms_of_use)] =
            Urls.subscriptionUrls.termsOfUseUrl
        privacyPolicyMap[getString(R.string.help_item_privacy_policy)] =
            resources.getString(R.string.url_kodansha_privacy_policy)
        // The link words are looked up inside the TextView's current text, so that text must
        // already contain the localized terms and privacy strings.
        val privacyPolicySpanText = createSpannableString(
            binding.magazineSubscriptionTermsOfService.text.toString(),
            privacyPolicyMap
        )

        binding.magazineSubscriptionTermsOfService.text = privacyPolicySpanText
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        binding.magazineSubscriptionTermsOfService.movementMethod = LinkMovementMethod.getInstance()

        // 詳細リンク
        val detailLinkMap = hashMapOf<String, String>()
        detailLinkMap[getString(R.string.magazine_subscription_detail)] =
            String.format(Urls.subscriptionUrls.detailUrlFormat, magazineCategoryId)
        val detailLinkSpanText = createSpannableString(
            binding.magazineSubscriptionText.text.toString(),
            detailLinkMap
        )

        binding.magazineSubscriptionText.text = detailLinkSpanText
        binding.magazineSubscriptionText.movementMethod = LinkMovementMethod.getInstance()

        binding.magazineSubscriptionButton.let { v ->
            v.setOnClickListener(ImageLoader.ClickListenerWrapper {
                // The asset is read from the response captured when the listener was set, so a
                // later response only takes effect once this method runs again and replaces the
                // listener.
                val asset = res.subscriptionAssetList.first()
                confirmSubscribe(asset)
            })
        }


    }

    private fun confirmSubscribe(asset: SubscriptionAsset) {
        // 課金設定の値に一致するモードを探し、なければOFFとする
        val chargesValue = ChargeKey.CHARGES.value()
        // The charge setting value is matched against each ChargeMode value; no match falls back
        // to OFF.
        val chargeMode = ChargeMode.values().firstOrNull {
            it.value == chargesValue
        } ?: ChargeMode.OFF
        // Branches on the mode's position in ChargeMode's declaration order, so reordering that
        // enum changes which flow runs.
        when (chargeMode.ordinal) {
            0 -> {
                // Goes to billing with no limit or age check.
                subscribe(productId = asset.productId)
            }
            1 -> {
                // 月額上限のチェックをして購入に進む
                LiveDataExtensions.observeNonNull(MageApplication.getInstance().appComponent.subscriptionRepository
                        .checkSubscriptionItem(asset.productId, 1), viewLifecycleOwner) { res ->
                    val response = res.data
                    if (response != null) {
                        val interaction = activityInteraction
                        val jpy = asset.jpy
                        val purchaseLimitList = response.purchaseLimitList
                        val monthlyPurchaseAmount = response.monthlyPurchaseAmount
                        val makePurchase = PurchaseAction(this, asset)
                        val limits = purchaseLimitList ?: emptyArray()
                        // No age is passed, so only the amount already spent this month plus this
                        // asset's price decide whether a limit is reached.
                        val limit = PurchaseLimitHelper.findReachedLimit(
                            limits,
                            monthlyPurchaseAmount ?: 0f,
                            jpy,
                            null
                        )
                        if (limit != null) {
                            val reachedLimit = limit.jpy
                            // With no activity interaction, a reached limit shows nothing and no
                            // purchase is made.
                            if (interaction != null) {
                                val limitListText =
                                    PurchaseLimitHelper.createLimitListText(resources, limits)
                                val positiveButtonClickEvent =
                                    PositiveButtonClickEvent(reachedLimit, makePurchase)
                                val dialog = BillingAmountDisplayDialog().apply {
                                    arguments = Bundle().apply {
                                        putFloat("reachedLimit", reachedLimit)
                                        putString("limitListText", limitListText)
                                    }
                                }
                                dialog.positiveButtonClickEvent = positiveButtonClickEvent
                                interaction.requestToShowDialog(dialog)
                            }
                        } else {
                            makePurchase.invoke()
                        }
                    }
                }
            }
            2 -> {
                // 年齢と月額上限のチェックをして購入に進む
                LiveDataExtensions.observeNonNull(MageApplication.getInstance().appComponent.subscriptionRepository
                        .checkSubscriptionItem(asset.productId, 2), viewLifecycleOwner) { res ->
                    when (res.status.ordinal) {
                        1 -> {
                            val response = res.data
                            if (response != null) {
                                val interaction = activityInteraction
                                val purchaseLimitList = response.purchaseLimitList
                                val monthlyPurchaseAmount = response.monthlyPurchaseAmount
                                val jpy = asset.jpy
                                val birthYm = response.birthYm
                                val makePurchase = PurchaseRequestAction(this, asset)
                                val limits = purchaseLimitList ?: emptyArray()
                                // With no limits configured, neither age nor amount is checked and
                                // the purchase request runs at once.
                                if (limits.isEmpty()) {
                                    makePurchase.invoke()
                                } else {
                                    val amount = monthlyPurchaseAmount ?: 0f
                                    val age = BirthYmParser.getAge(birthYm)
                                    // A null age from BirthYmParser means no usable birth
                                    // year-month, so the limit cannot be chosen yet.
                                    if (age == null) {
                                        // 年齢未登録のときは年齢認証の案内を表示
                                        if (interaction != null) {
                                            val limitListText =
                                                PurchaseLimitHelper.createLimitListText(
                                                    resources,
                                                    limits
                                                )
                                            // Carries everything needed to repeat the limit check
                                            // and then run the purchase request, so the check can
                                            // continue after the guidance dialog.
                                            val nextButtonClickEvent = NextButtonClickEvent(
                                                interaction,
                                                resources,
                                                viewLifecycleOwner,
                                                limits,
                                                amount,
                                                jpy,
                                                makePurchase
                                            )
                                            val dialog = AgeAuthenticationGuidanceDialog().apply {
                                                arguments = Bundle().apply {
                                                    putString("limitListText", limitListText)
                                                }
                                            }
                                            dialog.nextButtonClickEvent = nextButtonClickEvent
                                            interaction.requestToShowDialog(dialog)
                                        }
                                    } else {
                                        // Unlike the branch above, the user's age is passed so the
                                        // limit can depend on it.
                                        val limit = PurchaseLimitHelper.findReachedLimit(
                                            limits,
                                            amount,
                                            jpy,
                                            age
                                        )
                                        if (limit != null) {
                                            PurchaseLimitHelper.showPurchaseLimitDialog(
                                                interaction,
                                                resources,
                                                limits,
                                                limit.jpy,
                                                amount
                                            )
                                        } else {
                                            // No limit reached for this age and amount, so the
                                            // purchase request runs directly.
                                            makePurchase.invoke()
                                        }
                                    }
                                }
                            }
                        }
                        2 -> {
                            val response = res.data
                            // Acts only on a response with code 4008; any other failure ends here
                            // silently.
                            if (response != null && response.responseCode == 4008) {
                                val interaction = activityInteraction
                                val purchaseLimitList = response.purchaseLimitList
                                val monthlyPurchaseAmount = response.monthlyPurchaseAmount
                                val jpy = asset.jpy
                                val birthYm = response.birthYm
                                val limits = purchaseLimitList ?: emptyArray()
                                val age = BirthYmParser.getAge(birthYm)
                                // The limit dialog needs both a limit list and a known age;
                                // otherwise nothing is shown and no purchase is made.
                                if (limits.isNotEmpty() && age != null) {
                                    val amount = monthlyPurchaseAmount ?: 0f
                                    val limit = PurchaseLimitHelper.findReachedLimit(
                                        limits,
                                        amount,
                                        jpy,
                                        age
                                    )
                                    if (limit != null) {
                                        PurchaseLimitHelper.showPurchaseLimitDialog(
                                            interaction,
                                            resources,
                                            limits,
                                            limit.jpy,
                                            amount
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun subscribe(productId: String) {
        // When billingViewModel is null, no purchase is started and nothing else happens.
        MageApplication.getInstance().billingViewModel?.launchPurchase(
            activity = requireActivity(),
            productId = productId
        ) {
            // The callback is assigned before sending, so message code 2 is handled by
            // PurchaseResultFunc for this fragment.
            activityInteraction?.handler?.let {
                it.callback = PurchaseResultFunc(
                    this
                )
                it.sendMessage(it.obtainMessage(2))
            }
        }
    }

    private fun initializeViewModel(assetType: SubscriptionType) {
        // The factory builds the view model with the category id and given type only when the
        // store has none; after a clear it builds a fresh one.
        this.viewModel = ViewModelProvider(
            viewModelStore,
            MagazineSubscriptionViewModel.Factory(magazineCategoryId, assetType)
        )[MagazineSubscriptionViewModel::class.java]
        this.viewModel?.let { viewModel ->
            LiveDataExtensions.observeNonNull(viewModel.subscription, viewLifecycleOwner) { res ->
                initializeSubscriptionStatus(res)
            }
        }
    }

    private fun createSpannableString(
        originalText: String,
        privacyPolicyMap: Map<String, String>
    ): SpannableString {
        // Adds one click span per map entry to the same text, so several links can live in one
        // string.
        val spannableString = SpannableString(originalText)
        // LinkMapを回して指定したテキストをURLと紐付ける
        privacyPolicyMap.forEach { (linkText, url) ->
            val matcher = Pattern.compile(linkText).matcher(originalText)
            var startPosition = 0
            var endPosition = 0
            // When the text is not found, both positions stay 0 and the span covers the empty
            // range at the start.
            if (matcher.find()) {
                startPosition = matcher.start()
                endPosition = matcher.end()
            }
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    activityInteraction?.let { activityInteraction ->
                        activityInteraction.addFragment(WebViewFragment().apply {
                            arguments = Bundle().apply {
                                putString("url", url)
                                putBoolean("footerInvisible", false)
                                putBoolean("headerInvisible", false)
                            }
                        })
                    }
                }
            }, startPosition, endPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return spannableString
    }

}
