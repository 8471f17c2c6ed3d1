/*
 * Builds the shop page rows the same way as ShopCampaignViewAdapter, but without a campaign
 * banner. campaignCount is 0, and CAMPAIGN_BANNER maps to no layout. The integer view type is
 * mapped back to a ViewType by typeCode, with NONE as the fallback. onCreateViewHolder inflates
 * the row and runs one-time setup and listener wiring, and onBindViewHolder sets per-position
 * clicks. Row events go to the nullable callbacks inherited from ShopViewAdapterBase, so they are
 * ignored until the host assigns them.
 */
package com.calvotor.mage2.ui.mypage.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.ShopActOnSettlementBinding
import com.calvotor.mage2.viewmodels.ShopPageViewModel

open class ShopNormalViewAdapter(
    fragment: Fragment,
    viewModel: ShopPageViewModel
) : ShopViewAdapterBase(fragment, viewModel) {

    override var guidanceCount = 1
    /**
     * Zero campaign rows go together with the null layout for CAMPAIGN_BANNER below.
     */
    override var campaignCount = 0

    class ActOnSettlementViewHolder(
        binding: ShopActOnSettlementBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val actOnSettlementButton: TextView = binding.actOnSettlementButton
    }

    override fun getLayoutIdByViewType(viewType: ViewType): Int? {
        return when (viewType) {
            ViewType.NONE -> null
            ViewType.GUIDANCE -> R.layout.shop_bonus_guidance
            // A null layout makes onCreateViewHolder return a holder on an empty View.
            ViewType.CAMPAIGN_BANNER -> null
            ViewType.POINT_ASSET -> R.layout.shop_point_asset_list_item
            ViewType.ACT_ON_SETTLEMENT -> R.layout.shop_act_on_settlement
            ViewType.BONUS_EPISODES -> R.layout.shop_bonus_episode
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An unmatched code falls back to NONE, and binding then does nothing.
        val viewType = ViewType.values().firstOrNull { it.typeCode == holder.itemViewType } ?: ViewType.NONE
        when (viewType) {
            ViewType.NONE -> {
                // NOP
            }
            ViewType.GUIDANCE -> {
                holder.itemView.setOnClickListener {
                    // The bonus-episodes position is read at click time, so it matches the current
                    // row layout.
                    onBonusGuidanceClicked?.invoke(getBonusEpisodesPosition())
                }
            }
            ViewType.CAMPAIGN_BANNER -> {
                // NOP
            }
            ViewType.POINT_ASSET -> {
                (holder.itemView as? ShopPointAssetListItemLayout)?.observeViewModel(position - getPointAssetStartPosition()) { onPointPurchaseButtonClicked?.invoke(it) }
            }
            ViewType.ACT_ON_SETTLEMENT -> {
                (holder as? ActOnSettlementViewHolder)?.actOnSettlementButton?.setOnClickListener {
                    onActOnSettlementButtonClicked?.invoke()
                }
            }
            ViewType.BONUS_EPISODES -> {
                // NOP
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // NONE and CAMPAIGN_BANNER both lack a layout and return here before inflation.
        val layoutId = getLayoutIdByViewType(
            ViewType.values().firstOrNull { it.typeCode == viewType } ?: ViewType.NONE
        ) ?: return DefaultViewHolder(View(fragment.context))

        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

        return when (ViewType.values().firstOrNull { it.typeCode == viewType } ?: ViewType.NONE) {
            ViewType.NONE -> DefaultViewHolder(view)
            ViewType.GUIDANCE -> DefaultViewHolder(view)
            ViewType.CAMPAIGN_BANNER -> DefaultViewHolder(view)
            ViewType.POINT_ASSET -> {
                (view as? ShopPointAssetListItemLayout)?.setUp(fragment)
                DefaultViewHolder(view)
            }
            ViewType.ACT_ON_SETTLEMENT -> {
                // This holder exposes the button that onBindViewHolder needs for its click
                // listener.
                ActOnSettlementViewHolder(
                    ShopActOnSettlementBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            ViewType.BONUS_EPISODES -> {
                (view as? ShopBonusEpisodeLayout)?.apply {
                    setUp(fragment)
                    // These listeners forward to callback properties read at click time, so late
                    // assignment still works.
                    setBonusEpisodeClickListener { bannerId, appName ->
                        onBonusEpisodeClicked?.invoke(bannerId, appName)
                    }
                    setMiniGameBannerClickListener { imageUrl ->
                        onMiniGameButtonClicked?.invoke(imageUrl)
                    }
                    setNoahBannerClickListener {
                        onNoahBannerClicked?.invoke()
                    }
                }
                BonusEpisodesViewHolder(view)
            }
        }
    }
}
