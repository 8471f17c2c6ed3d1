/*
 * Builds the special-offer shop list on the shared row order of ShopViewAdapterBase.
 * onCreateViewHolder maps a type code back to a ViewType, inflates the layout picked by
 * getLayoutIdByViewType, and connects the custom layouts to the fragment and to the base click
 * callbacks. onBindViewHolder then fills only the point-asset rows and the settlement button,
 * since the other rows are set up once when they are created.
 */
package com.calvotor.mage2.ui.mypage.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.ShopSpecialOfferActOnSettlementBinding
import com.calvotor.mage2.viewmodels.ShopPageViewModel

class ShopSpecialOfferViewAdapter(fragment: Fragment, viewModel: ShopPageViewModel) : ShopViewAdapterBase(fragment, viewModel) {

    /**
     * With no guidance row and one banner, the base class puts the banner at 0 and the first point
     * asset at 1, and changing either count shifts every later row.
     */
    override var guidanceCount: Int = 0
    override var campaignCount: Int = 1

    /**
     * Holds the settlement button from a view binding so that binding can attach its click
     * handler.
     */
    class SpecialOfferActOnSettlementViewHolder(binding: ShopSpecialOfferActOnSettlementBinding) : RecyclerView.ViewHolder(binding.root) {
        val actOnSettlementButton: TextView = binding.specialOfferActOnSettlementButton
    }

    override fun getLayoutIdByViewType(viewType: ViewType) = when (viewType) {
        ViewType.NONE -> null
        ViewType.GUIDANCE -> null
        ViewType.BONUS_EPISODES -> R.layout.shop_bonus_episode
        ViewType.CAMPAIGN_BANNER -> R.layout.shop_special_offer_banner
        ViewType.POINT_ASSET -> R.layout.shop_special_offer_point_asset_list_item
        ViewType.ACT_ON_SETTLEMENT -> R.layout.shop_special_offer_act_on_settlement
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType
        // Codes are mapped back by search, and an unknown code is treated as NONE and left
        // unbound.
        val type = ViewType.values().firstOrNull { viewType == it.typeCode } ?: ViewType.NONE
        when (type) {
            ViewType.NONE -> {}
            ViewType.GUIDANCE -> {}
            ViewType.BONUS_EPISODES -> {}
            ViewType.CAMPAIGN_BANNER -> {}
            // The item index counts from the first point-asset row: with a start of 1, position 3
            // shows item 2.
            ViewType.POINT_ASSET -> {
                (holder.itemView as? ShopSpecialOfferPointAssetListItemLayout)?.showItem(
                    position - getPointAssetStartPosition(), onPointPurchaseButtonClicked)
            }
            ViewType.ACT_ON_SETTLEMENT -> {
                (holder as? SpecialOfferActOnSettlementViewHolder)?.actOnSettlementButton?.setOnClickListener {
                    onActOnSettlementButtonClicked?.invoke()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = ViewType.values().firstOrNull { viewType == it.typeCode } ?: ViewType.NONE
        // Types with no layout, here NONE and GUIDANCE, get an empty plain View as a placeholder.
        val layoutId = getLayoutIdByViewType(type) ?: return DefaultViewHolder(View(fragment.context))
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        val viewHolderType = ViewType.values().firstOrNull { viewType == it.typeCode } ?: ViewType.NONE
        return when (viewHolderType) {
            ViewType.NONE -> DefaultViewHolder(view)
            ViewType.GUIDANCE -> DefaultViewHolder(view)
            // A root that is not a ShopBonusEpisodeLayout is still wrapped but gets no setup or
            // listeners, and each listener forwards to its callback as looked up at click time.
            ViewType.BONUS_EPISODES -> {
                (view as? ShopBonusEpisodeLayout)?.apply {
                    setUp(fragment)
                    setBonusEpisodeClickListener { episodeId, opusId ->
                        onBonusEpisodeClicked?.invoke(episodeId, opusId)
                    }
                    setMiniGameBannerClickListener { url ->
                        onMiniGameButtonClicked?.invoke(url)
                    }
                    setNoahBannerClickListener {
                        onNoahBannerClicked?.invoke()
                    }
                }
                BonusEpisodesViewHolder(view)
            }
            ViewType.CAMPAIGN_BANNER -> {
                (view as? ShopSpecialOfferBannerLayout)?.apply {
                    setUp(fragment)
                }
                DefaultViewHolder(view)
            }
            ViewType.POINT_ASSET -> {
                (view as? ShopSpecialOfferPointAssetListItemLayout)?.apply {
                    setUp(fragment)
                }
                DefaultViewHolder(view)
            }
            ViewType.ACT_ON_SETTLEMENT -> {
                // This holder wraps its own binding inflated against the parent, not the view
                // inflated above.
                val binding = ShopSpecialOfferActOnSettlementBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                SpecialOfferActOnSettlementViewHolder(binding)
            }
        }
    }
}
