/*
 * Builds the shop list rows for the variant that reports one banner and no bonus entries. Each
 * row's view type is a ShopViewType ordinal: getLayoutResId maps it to a layout,
 * onCreateViewHolder inflates it and wires the bonus-episode layout's callbacks, and
 * onBindViewHolder attaches click listeners or starts point-asset observation of the view model.
 * Every click and callback ends in a nullable handler property of this adapter, which is read when
 * the event fires.
 */
package app.callbacks2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileIconListBinding
import app.viewmodel.AssetViewModel
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.mypage.views.ShopBonusEpisodeLayout
import com.calvotor.mage2.ui.mypage.views.ShopPointAssetListItemLayout

open class ShopBasicAdapter(

    fragment:           Fragment,
    viewModel:          AssetViewModel

) : BaseShopAdapter(fragment, viewModel) {

    // item counts -----------------------------------------------------------------------------
    private val bannerCount : Int =   1


    // --- start inherited from BaseShopAdapter ------------------------------------------------
    final override fun getBonusCount(): Int = 0
    /**
     * Both counts are constants here: one banner and zero bonus.
     */
    final override fun getBannerCount(): Int = bannerCount
    // --- end inherited from BaseShopAdapter --------------------------------------------------


    // resolves the layout to inflate for a view type; null means no layout --------------------
    open fun getLayoutResId(viewType: ShopViewType): Int? =
        when (viewType) {

            // Types without a layout, including CAMPAIGN_BANNER in this variant, get an empty
            // plain View instead of an inflated row.
            ShopViewType.NONE,
            ShopViewType.CAMPAIGN_BANNER    -> null
            ShopViewType.BONUS_GUIDANCE     -> R.layout.shop_bonus_guidance
            ShopViewType.POINT_ASSET        -> R.layout.shop_point_asset_list_item
            ShopViewType.ACT_ON_SETTLEMENT  -> R.layout.shop_act_on_settlement
            ShopViewType.BONUS_EPISODE      -> R.layout.shop_bonus_episode
            ShopViewType.EMPTY_PRIMARY,
            ShopViewType.EMPTY_SECONDARY    -> R.layout.shop_point_asset_list_empty
        }


    // --- start overriding RecyclerView.Adapter -------------------------------------------
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // unknown view types fall back to the first type
        val type    = ShopViewType.values().firstOrNull { it.ordinal == viewType } ?: ShopViewType.NONE
        // An unmatched ordinal, say 99, becomes NONE, which has no layout and so yields an empty
        // View holder.
        val layoutId = getLayoutResId(type)
            ?: return ShopPlainViewHolder(View(fragment.context))

        val view    = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

        return  when (type) {

            ShopViewType.POINT_ASSET -> {

                if (view is ShopPointAssetListItemLayout) {
                    view.setUp(fragment)
                }
                ShopPlainViewHolder(view)
            }
            // The holder for this type is built from a separately inflated ProfileIconListBinding,
            // not from the view inflated above.
            ShopViewType.ACT_ON_SETTLEMENT ->
                ShopBasicSettlementViewHolder(
                    ProfileIconListBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            ShopViewType.BONUS_EPISODE -> {

                if (view is ShopBonusEpisodeLayout) {

                    view.apply {

                        setUp(fragment)
                        // Each callback wraps this adapter and forwards to one of its nullable
                        // handler properties when called.
                        setBonusEpisodeClickListener(ShopBasicLayoutCallback(this@ShopBasicAdapter))
                        setMiniGameBannerClickListener(ShopBasicMiniGameCallback(this@ShopBasicAdapter))
                        setNoahBannerClickListener(ShopBasicNoahCallback(this@ShopBasicAdapter))
                    }
                }
                ShopBonusEpisodeViewHolder(view)
            }
            else -> {
                ShopPlainViewHolder(view)
            }
        }
    }



    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Uses the holder's own view type, so the branch matches the one taken when the row was
        // created.
        val type    = ShopViewType.values().firstOrNull { it.ordinal == holder.itemViewType } ?: ShopViewType.NONE

        when (type) {

            // Code 0 makes the click pass lastItemIndex to bannerClickHandler.
            ShopViewType.BONUS_GUIDANCE ->
                holder.itemView.setOnClickListener(ShopBasicClickListener(this, 0))

            // The asset index is the adapter position minus getContentStartIndex, so with an
            // offset of 3, position 5 shows asset 2. An unset pointAssetClickHandler is replaced
            // by an empty lambda.
            ShopViewType.POINT_ASSET -> {

                (holder.itemView as? ShopPointAssetListItemLayout)
                    ?.observeViewModel(position - getContentStartIndex(), pointAssetClickHandler ?: {})
            }

            ShopViewType.ACT_ON_SETTLEMENT -> {
                (holder as? ShopBasicSettlementViewHolder)?.apply {
                    // Codes 1, 2 and 3 select the bonus-episode, mini-game and special-offer
                    // handlers in ShopBasicClickListener, and these listeners are replaced on
                    // every bind.
                    bonusButton .setOnClickListener(ShopBasicClickListener(this@ShopBasicAdapter, 1))
                    miniGameButton  .setOnClickListener(ShopBasicClickListener(this@ShopBasicAdapter, 2))
                    specialOfferButton .setOnClickListener(ShopBasicClickListener(this@ShopBasicAdapter, 3))
                }
            }

            else -> {
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
}
