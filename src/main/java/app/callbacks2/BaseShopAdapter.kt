/*
 * Lays out a shop list as fixed slots computed from two subclass counts and the size of the view
 * model's pointAssets: an optional header, a banner slot, the asset rows, a footer and a last
 * action row. No index is cached; each one is recomputed on every call from the live counts and
 * asset list. getItemViewType maps a position to one of the companion's type constants, which a
 * subclass then creates and binds.
 */
package app.callbacks2

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.settings.PointShopCallback
import app.settings.ShopActionLambda
import app.viewmodel.AssetViewModel
import app.viewmodel.pointAssets
import com.calvotor.mage2.app.MageApplication

abstract class BaseShopAdapter(
    protected val fragment: Fragment,
    protected val viewModel: AssetViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected abstract fun getBonusCount(): Int
    protected abstract fun getBannerCount(): Int

    /**
     * The count is at least 3: with no assets and both counts zero, content starts at 0, the
     * footer is 1 and the last row is 2.
     */
    override fun getItemCount() = getLastItemIndex() + 1

    /**
     * Both counts positive gives asset slot 1 and start 2; bonus only gives slot 0 and start 1;
     * banner only gives start 1; neither gives start 0.
     */
    protected fun getContentStartIndex() = (if (getBonusCount() > 0) {
        getPointAssetIndex()
    } else if (getBannerCount() > 0) {
        0
    } else {
        -1
    }) + 1

    /**
     * The footer sits two after the last asset, leaving one position between them: with start 1
     * and three assets, assets fill 1 to 3, the footer is 5 and the last row 6. A null list counts
     * as zero.
     */
    protected fun getFooterIndex(): Int {
        val assetCount = viewModel.pointAssets.value?.size ?: 0
        return getContentStartIndex() + assetCount + 1
    }

    protected fun getLastItemIndex() = getFooterIndex() + 1

    /**
     * Renamed on the JVM because the default getter name would clash with the getLastItemIndex
     * function.
     */
    @get:JvmName("lastItemIndexValue")
    val lastItemIndex: Int get() = getLastItemIndex()

    /**
     * Without bonus this is -1, which no position matches, so no BANNER row appears.
     */
    protected fun getPointAssetIndex() = if (getBonusCount() > 0) {
        (if (getBannerCount() > 0) {
            0
        } else {
            -1
        }) + 1
    } else {
        -1
    }

    // 各種クリックハンドラー設定プロパティ
    var headerStateProvider: ((Int, Int) -> Unit)? = null
    var specialOfferClickHandler: ShopActionLambda? = null
    var bonusEpisodeClickHandler: ShopActionLambda? = null
    var miniGameClickHandler: ShopActionLambda? = null
    var pointAssetClickHandler: PointShopCallback? = null
    var bannerClickHandler: ((Int) -> Unit)? = null
    var specialOfferBannerClickHandler: ((String) -> Unit)? = null
    var noahBannerClickHandler: ShopActionLambda? = null

    override fun getItemViewType(position: Int): Int {
        // With a billing view model whose manager reports no purchases, asset rows become NONE and
        // the footer slot is FOOTER instead of the explanation row.
        val config = MageApplication.getInstance().billingViewModel
        if (config != null && !config.billingManager.hasPurchases()) {
            return when (position) {
                (if (getBannerCount() > 0) 0 else -1) -> HEADER
                getPointAssetIndex() -> BANNER
                getFooterIndex() -> FOOTER
                getLastItemIndex() -> ACTION_BOTTUM
                else -> NONE
            }
        }
        return if (!viewModel.pointAssets.value.isNullOrEmpty()) {
            when (position) {
                (if (getBannerCount() > 0) 0 else -1) -> HEADER
                getPointAssetIndex() -> BANNER
                in (getContentStartIndex() until getFooterIndex() - 1) -> POINT_ASSET
                getFooterIndex() -> UNDER_EXPLANATION
                getLastItemIndex() -> ACTION_BOTTUM
                else -> NONE
            }
        } else {
            when (position) {
                (if (getBannerCount() > 0) 0 else -1) -> HEADER
                getPointAssetIndex() -> BANNER
                getFooterIndex() -> EMPTY
                getLastItemIndex() -> ACTION_BOTTUM
                else -> NONE
            }
        }
    }

    // View types are the positions of the item kinds; unknown values fall back to NONE
    companion object {
        const val NONE = 0
        const val HEADER = 1
        const val BANNER = 2
        const val POINT_ASSET = 3
        const val UNDER_EXPLANATION = 4
        const val ACTION_BOTTUM = 5
        const val EMPTY = 6
        const val FOOTER = 7
    }
}
