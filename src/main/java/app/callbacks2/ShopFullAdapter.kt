/*
 * Builds the shop list rows for the variant with one banner and one bonus entry, and unlike
 * ShopBasicAdapter it gives CAMPAIGN_BANNER a layout. A row's view type is a ShopViewType ordinal:
 * getLayoutResId picks the layout, and onCreateViewHolder inflates it, calls setUp with the
 * fragment on the custom layouts and wires the bonus-episode callbacks. onBindViewHolder attaches
 * click listeners or starts point-asset observation. Every click and callback reaches a nullable
 * handler property of this adapter, which is read when the event happens.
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
import com.calvotor.mage2.ui.mypage.views.ShopCampaignBannerLayout
import com.calvotor.mage2.ui.mypage.views.ShopPointAssetListItemLayout

open class ShopFullAdapter(

    fragment:           Fragment,
    viewModel:          AssetViewModel

) : BaseShopAdapter(fragment, viewModel) {

    // item counts -----------------------------------------------------------------------------
    private val bannerCount : Int =   1
    /**
     * Both counts are fixed at one and are reported to BaseShopAdapter through the overrides
     * below.
     */
    private val bonusCount  : Int =   1


    // --- start inherited from BaseShopAdapter ------------------------------------------------
    final override fun getBonusCount()    : Int       = bonusCount
    final override fun getBannerCount()   : Int       = bannerCount
    // --- end inherited from BaseShopAdapter --------------------------------------------------


    // resolves the layout to inflate for a view type; null means no layout --------------------
    open fun getLayoutResId(viewType: ShopViewType): Int? =
        when (viewType) {

            // Only NONE has no layout here, so onCreateViewHolder turns it into an empty plain
            // View.
            ShopViewType.NONE               -> null
            ShopViewType.BONUS_GUIDANCE     -> R.layout.shop_bonus_guidance
            ShopViewType.CAMPAIGN_BANNER    -> R.layout.shop_campaign_banner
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
        // An ordinal that matches no ShopViewType, for example 99, becomes NONE and returns an
        // empty View holder without inflating anything.
        val layoutId = getLayoutResId(type)
            ?: return ShopPlainViewHolder(View(fragment.context))

        val view    = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

        return  when (type) {

            ShopViewType.CAMPAIGN_BANNER -> {

                // The type check keeps setUp from running if the layout's root is some other view,
                // and the holder is created either way.
                if (view is ShopCampaignBannerLayout) {
                    view.setUp(fragment)
                }
                ShopPlainViewHolder(view)
            }
            ShopViewType.POINT_ASSET -> {

                if (view is ShopPointAssetListItemLayout) {
                    view.setUp(fragment)
                }
                ShopPlainViewHolder(view)
            }
            // The holder is built from a separately inflated ProfileIconListBinding, not from the
            // view inflated above.
            ShopViewType.ACT_ON_SETTLEMENT ->
                ShopFullSettlementViewHolder(
                    ProfileIconListBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            ShopViewType.BONUS_EPISODE -> {

                if (view is ShopBonusEpisodeLayout) {

                    view.apply {

                        setUp(fragment)
                        // Each callback keeps a reference to this adapter and forwards to one of
                        // its handler properties at call time.
                        setBonusEpisodeClickListener(ShopFullLayoutCallback(this@ShopFullAdapter))
                        setMiniGameBannerClickListener(ShopFullMiniGameCallback(this@ShopFullAdapter))
                        setNoahBannerClickListener(ShopFullNoahCallback(this@ShopFullAdapter))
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

        // The type comes from the holder's own view type, so it matches the branch taken when the
        // holder was created.
        val type    = ShopViewType.values().firstOrNull { it.ordinal == holder.itemViewType } ?: ShopViewType.NONE

        when (type) {

            // Code 0 makes ShopFullClickListener pass lastItemIndex to bannerClickHandler.
            ShopViewType.BONUS_GUIDANCE ->
                holder.itemView.setOnClickListener(ShopFullClickListener(this, 0))

            // Point assets are indexed from the content start, so with getContentStartIndex at 3,
            // position 5 observes asset 2. A missing pointAssetClickHandler becomes an empty
            // lambda.
            ShopViewType.POINT_ASSET -> {

                (holder.itemView as? ShopPointAssetListItemLayout)
                    ?.observeViewModel(position - getContentStartIndex(), pointAssetClickHandler ?: {})
            }

            ShopViewType.ACT_ON_SETTLEMENT -> {

                (holder as? ShopFullSettlementViewHolder)?.apply {

                    // Codes 1, 2 and 3 pick the bonus-episode, mini-game and special-offer
                    // handlers, and fresh listeners replace the old ones on each bind.
                    bonusButton .setOnClickListener(ShopFullClickListener(this@ShopFullAdapter, 1))
                    miniGameButton  .setOnClickListener(ShopFullClickListener(this@ShopFullAdapter, 2))
                    specialOfferButton .setOnClickListener(ShopFullClickListener(this@ShopFullAdapter, 3))
                }
            }

            else -> {
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
}
