/*
 * Builds the shop page's RecyclerView rows. It maps each ViewType to a layout, inflates that
 * layout and wraps it in a holder, then routes row clicks to the nullable callback properties
 * inherited from ShopViewAdapterBase. Creation and binding both turn the integer view type back
 * into a ViewType by matching typeCode, and fall back to NONE. Per-view setup, such as the
 * fragment hookup and the bonus-episode listeners, runs once in onCreateViewHolder.
 * onBindViewHolder only sets click listeners and the point-asset index. Callbacks are called with
 * ?., so a click before the host assigns one does nothing.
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

open class ShopCampaignViewAdapter(
    fragment: Fragment,
    viewModel: ShopPageViewModel
) : ShopViewAdapterBase(fragment, viewModel) {

    /**
     * Both counts are 1 here, while ShopNormalViewAdapter sets campaignCount to 0 and gives
     * CAMPAIGN_BANNER no layout.
     */
    override var campaignCount = 1
    override var guidanceCount = 1

    /**
     * The settlement row is built from its view binding, so the button is a typed field rather
     * than a lookup.
     */
    class ActOnSettlementViewHolder(
        binding: ShopActOnSettlementBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val actOnSettlementButton: TextView = binding.actOnSettlementButton
    }

    /**
     * A null result makes onCreateViewHolder return a holder around a bare View without inflating
     * anything.
     */
    override fun getLayoutIdByViewType(viewType: ViewType): Int? {
        return when (viewType) {
            ViewType.NONE -> null
            ViewType.GUIDANCE -> R.layout.shop_bonus_guidance
            ViewType.CAMPAIGN_BANNER -> R.layout.shop_campaign_banner
            ViewType.POINT_ASSET -> R.layout.shop_point_asset_list_item
            ViewType.ACT_ON_SETTLEMENT -> R.layout.shop_act_on_settlement
            ViewType.BONUS_EPISODES -> R.layout.shop_bonus_episode
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An unmatched code becomes NONE, so binding does nothing instead of throwing.
        val viewType = ViewType.values().firstOrNull { it.typeCode == holder.itemViewType } ?: ViewType.NONE
        when (viewType) {
            ViewType.NONE -> {
                // NOP
            }
            ViewType.GUIDANCE -> {
                holder.itemView.setOnClickListener {
                    // getBonusEpisodesPosition() is evaluated when the row is clicked, not when it
                    // is bound.
                    onBonusGuidanceClicked?.invoke(getBonusEpisodesPosition())
                }
            }
            ViewType.CAMPAIGN_BANNER -> {
                // NOP
            }
            // The row index is relative to the first point-asset row. For example, position 5 with
            // a start of 3 binds item 2. Because of the as? cast, a root of any other class binds
            // nothing.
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
        // NONE, and any type whose layout is null, returns here before inflation.
        val layoutId = getLayoutIdByViewType(
            ViewType.values().firstOrNull { it.typeCode == viewType } ?: ViewType.NONE
        ) ?: return DefaultViewHolder(View(fragment.context))

        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

        return when (ViewType.values().firstOrNull { it.typeCode == viewType } ?: ViewType.NONE) {
            ViewType.NONE -> DefaultViewHolder(view)
            ViewType.GUIDANCE -> DefaultViewHolder(view)
            ViewType.CAMPAIGN_BANNER -> {
                (view as? ShopCampaignBannerLayout)?.setUp(fragment)
                DefaultViewHolder(view)
            }
            ViewType.POINT_ASSET -> {
                (view as? ShopPointAssetListItemLayout)?.setUp(fragment)
                DefaultViewHolder(view)
            }
            ViewType.ACT_ON_SETTLEMENT -> {
                // onBindViewHolder can reach the button only through this holder type. With
                // DefaultViewHolder, its cast gives null and no listener is set.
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
                    // The lambdas read the adapter's callback properties at click time, so a
                    // callback assigned after creation still takes effect.
                    setUp(fragment)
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
