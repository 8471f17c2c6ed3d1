/*
 * Concrete shop adapter whose banner count is fixed at 0, so it never yields a header, and it
 * yields a BANNER slot only while bonusCount is positive. onCreateViewHolder inflates a layout per
 * view type and wires the bonus-episode row to the adapter's handler properties. onBindViewHolder
 * fills only point-asset rows and the explanation row's two buttons, leaving every other row as
 * created. Both methods map view types outside NONE..FOOTER to NONE.
 */
package app.callbacks2

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import com.applovin.impl.ViewHelpers
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.mypage.views.ShopBonusEpisodeLayout
import com.calvotor.mage2.ui.mypage.views.ShopSpecialOfferBannerLayout
import com.calvotor.mage2.ui.mypage.views.ShopSpecialOfferPointAssetListItemLayout
import app.viewer3.ShopSpecialOfferActOnSettlementBinding
import app.viewmodel.AssetViewModel
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView

class ShopAdapter(
    fragment: Fragment,
    viewModel: AssetViewModel
) : BaseShopAdapter(fragment, viewModel) {

    override fun getBonusCount() = bonusCount

    // バナー数は利用しない
    override fun getBannerCount() = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Like NONE, the HEADER, BANNER, ACTION_BOTTUM, EMPTY and FOOTER types bind nothing here.
        val currentViewType = holder.itemViewType.takeIf { it in NONE..FOOTER } ?: NONE

        when (currentViewType) {
            POINT_ASSET -> {
                // Index into pointAssets counted from the first asset row. With content starting
                // at 1, position 3 gives 2. The row's showItem drops the observer of its previous
                // bind. The handler is captured now, so one assigned after this bind reaches the
                // row only when it is bound again.
                (holder.itemView as? ShopSpecialOfferPointAssetListItemLayout)?.showItem(position - getContentStartIndex(), pointAssetClickHandler)
            }
            // Listeners are replaced on every bind: the settlement button calls
            // bonusEpisodeClickHandler and the notations button miniGameClickHandler, each read at
            // click time. A holder of another class is skipped by the safe cast.
            UNDER_EXPLANATION -> {
                (holder as? ActOnSettlementViewHolder)?.apply {
                    actOnSettlementButton.setOnClickListener {
                        bonusEpisodeClickHandler?.invoke()
                    }
                    notationsButton.setOnClickListener {
                        miniGameClickHandler?.invoke()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Clamped as in onBindViewHolder, so a type such as 9 is built as NONE.
        val type = viewType.takeIf { it in NONE..FOOTER } ?: NONE

        val layout = when (type) {
            // NONE and HEADER inflate nothing and get an empty placeholder View; EMPTY and FOOTER
            // share the empty-list layout.
            NONE, HEADER -> null
            BANNER -> R.layout.shop_special_offer_banner
            POINT_ASSET -> R.layout.shop_special_offer_point_asset_list_item
            UNDER_EXPLANATION -> R.layout.shop_special_offer_act_on_settlement
            ACTION_BOTTUM -> R.layout.shop_bonus_episode
            EMPTY, FOOTER -> R.layout.shop_special_offer_point_asset_list_empty
            else -> throw NoWhenBranchMatchedException()
        }

        if (layout == null) {
            // The placeholder is built from the fragment's context rather than the parent's.
            return ShopPlainViewHolder(View(fragment.context))
        }

        // The parent supplies layout params, but attaching is left to RecyclerView.
        val itemView = LayoutInflater.from(parent.context).inflate(layout, parent, false)

        return when (type) {
            // Banner and asset rows are set up with the fragment only when the inflated root is
            // the expected layout class; otherwise they are wrapped unchanged.
            BANNER -> {
                (itemView as? ShopSpecialOfferBannerLayout)?.setUp(fragment)
                ShopPlainViewHolder(itemView)
            }
            POINT_ASSET -> {
                (itemView as? ShopSpecialOfferPointAssetListItemLayout)?.setUp(fragment)
                ShopPlainViewHolder(itemView)
            }
            UNDER_EXPLANATION -> {
                // This row is inflated again to bind its buttons
                val view = ViewHelpers.inflate(parent, R.layout.shop_special_offer_act_on_settlement, parent, false)
                // missingId holds the first required button not yet found, and its resource name
                // goes into the exception.
                var missingId = R.id.specialOfferActOnSettlementButton
                val actOnSettlementButton =
                    ViewBindings.findChildViewById<TextView>(view, R.id.specialOfferActOnSettlementButton)
                if (actOnSettlementButton != null) {
                    missingId = R.id.specialOfferSctAndPsActNotationsButton
                    val notationsButton =
                        ViewBindings.findChildViewById<TextView>(view, R.id.specialOfferSctAndPsActNotationsButton)
                    if (notationsButton != null) {
                        val root = view as ConstraintLayout
                        val binding = ShopSpecialOfferActOnSettlementBinding(
                            root,
                            actOnSettlementButton,
                            notationsButton,
                            1
                        )
                        return ActOnSettlementViewHolder(binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // A root of another class gets no setup or listeners but is still wrapped in
            // ShopBonusEpisodeViewHolder. The Noah listener set below wraps this adapter and reads
            // noahBannerClickHandler on each click.
            ACTION_BOTTUM -> {
                (itemView as? ShopBonusEpisodeLayout)?.apply {
                    setUp(fragment)
                    // The clicked episode and the mini game's image URL go to the handlers, which
                    // are read at click time.
                    setBonusEpisodeClickListener { titleId: Int, episodeId: Int ->
                        headerStateProvider?.invoke(titleId, episodeId)
                    }
                    setMiniGameBannerClickListener { imageUrl: String ->
                        specialOfferBannerClickHandler?.invoke(imageUrl)
                    }
                    // Noahバナークリックリスナーを設定
                    setNoahBannerClickListener(NoahBannerClickListener(this@ShopAdapter))
                }
                ShopBonusEpisodeViewHolder(itemView)
            }
            else -> ShopPlainViewHolder(itemView)
        }
    }

    /**
     * Renamed on the JVM because the default getter would clash with getBonusCount(). Set to 2,
     * slot 0 becomes BANNER and assets start at 1; set to 0, content starts at 0 and there is no
     * BANNER row.
     */
    @get:JvmName("bonusCountValue")
    var bonusCount = 0
}
