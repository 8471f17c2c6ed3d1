/*
 * Lays out each shop list in one fixed order: an optional guidance row, an optional campaign
 * banner, one row per point asset from the view model, a settlement row, and a bonus-episodes row
 * last. Every position is worked out on each call from guidanceCount, campaignCount and the
 * current point-asset list, so subclasses only choose counts and layouts, and the row count
 * follows the view model with no stored state.
 */
package com.calvotor.mage2.ui.mypage.views

import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.calvotor.mage2.viewmodels.ShopPageViewModel

abstract class ShopViewAdapterBase(
        val fragment: Fragment,
        val viewModel: ShopPageViewModel)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns typeCode and adapters map it back by searching values(), so the
     * codes must stay distinct.
     */
    enum class ViewType(val typeCode: Int) {
        NONE(0), GUIDANCE(1), CAMPAIGN_BANNER(2), POINT_ASSET(3), ACT_ON_SETTLEMENT(4), BONUS_EPISODES(5);

        companion object
    }

    internal class DefaultViewHolder(v: View) : RecyclerView.ViewHolder(v)
    internal class BonusEpisodesViewHolder(v: View) : RecyclerView.ViewHolder(v)

    abstract var guidanceCount: Int
    abstract var campaignCount: Int

    var onBonusGuidanceClicked: ((newVersionId: Int) -> Unit)? = null
    var onPointPurchaseButtonClicked: ((title: String) -> Unit)? = null
    var onActOnSettlementButtonClicked: (() -> Unit)? = null
    var onBonusEpisodeClicked:  ((episodeId: Int, opusId: Int) -> Unit)? = null
    var onMiniGameButtonClicked:  ((imageUrl:  String) -> Unit)? = null
    var onNoahBannerClicked: (() -> Unit)? = null

    abstract fun getLayoutIdByViewType(viewType: ViewType): Int?

    fun getPointAssetStartPosition(): Int {
        // 最初のリストの位置はガイダンスもしくはキャンペーンバナーの次。
        return 1 + if (campaignCount > 0) getCampaignBannerPosition() else getGuidancePosition()
    }

    private fun getPointAssetCount() = viewModel.pointAssetList.value?.size ?: 0

    private fun getActOnSettlementPosition(): Int {
        // The settlement row sits one slot past the last point asset, so with a start of 1 and 3
        // assets it is at 5.
        return getPointAssetStartPosition() + getPointAssetCount() + 1
    }

    fun getBonusEpisodesPosition() = getActOnSettlementPosition() + 1

    /**
     * -1 marks a missing row, and since no position ever equals it, the when in getItemViewType
     * skips that branch.
     */
    private fun getCampaignBannerPosition() = if (campaignCount > 0) getGuidancePosition() + 1 else -1

    private fun getGuidancePosition() = if (guidanceCount > 0) 0 else -1

    /**
     * The count is one past the bonus row, so a banner with 3 assets gives 7 rows.
     */
    override fun getItemCount() = getBonusEpisodesPosition() + 1

    override fun getItemViewType(position: Int): Int {
        val viewType = when (position) {
            getGuidancePosition() -> ViewType.GUIDANCE
            getCampaignBannerPosition() -> ViewType.CAMPAIGN_BANNER
            in getPointAssetStartPosition() until getActOnSettlementPosition() - 1 -> ViewType.POINT_ASSET
            getActOnSettlementPosition() -> ViewType.ACT_ON_SETTLEMENT
            getBonusEpisodesPosition() -> ViewType.BONUS_EPISODES
            else -> ViewType.NONE
        }
        return viewType.typeCode
    }
}
