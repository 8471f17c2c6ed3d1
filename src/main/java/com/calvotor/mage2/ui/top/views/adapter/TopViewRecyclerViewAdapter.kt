/*
 * Feeds a RecyclerView with the rows of the top screen: an optional notice bar first, one row per
 * Order from the view model, then one footer last. Each position is turned into a LayoutType, and
 * that type's int code serves as the RecyclerView view type. onCreateViewHolder inflates the
 * matching layout resource. onBindViewHolder casts the view to its layout class and gives it the
 * adapter's click callbacks or its Order. The notice bar count, set by an observer in init, shifts
 * every order index by one and is read by itemCount, the fixed positions and the order lookup.
 */
package com.calvotor.mage2.ui.top.views.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Banner
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid
import com.calvotor.mage2.generated.model.Order
import com.calvotor.mage2.ui.top.views.TopBlockTypeALayout
import com.calvotor.mage2.ui.top.views.TopBlockTypeBLayout
import com.calvotor.mage2.ui.top.views.TopBlockTypeCLayout
import com.calvotor.mage2.ui.top.views.TopBlockTypeDLayout
import com.calvotor.mage2.ui.top.views.TopBlockTypeELayout
import com.calvotor.mage2.ui.top.views.TopBonusEpisodeLayout
import com.calvotor.mage2.ui.top.views.TopEventLayout
import com.calvotor.mage2.ui.top.views.TopFooterLayout
import com.calvotor.mage2.ui.top.views.TopLargeBannerLayout
import com.calvotor.mage2.ui.top.views.TopMagazineBannerLayout
import com.calvotor.mage2.ui.top.views.TopMediumBannerLayout
import com.calvotor.mage2.ui.top.views.TopNoticeBarLayout
import com.calvotor.mage2.ui.top.views.TopRankingLayout
import com.calvotor.mage2.ui.top.views.TopTodayTitleLayout
import com.calvotor.mage2.viewmodels.top.TopViewModel

import app.core.common.data.top.BlockType
import app.core.common.data.top.OrderKey
import app.main.ui.top.view.layout.FragmentLayout as CachedLayout
import app.core.common.ui.top.views.type.LayoutType
import app.viewmodel.GridSelection as GridItem

/**
 * Built with the fragment and the view model. The fragment is the owner passed to the notice bar
 * observer, to each inflated view tree and to CachedLayout setup. The view model supplies the
 * order list, banner adjacency and ranking state.
 */
class TopViewRecyclerViewAdapter(
    private val fragment: Fragment,
    private val viewModel: TopViewModel
) : RecyclerView.Adapter<TopViewRecyclerViewAdapter.ViewHolder>() {

    /**
     * A plain holder: all row behaviour lives in the inflated view itself, which onBindViewHolder
     * casts by view type.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v)

    /**
     * Click callbacks for the rows, all nullable. Each one is handed to its view during
     * onBindViewHolder, so a callback assigned after a row is bound only reaches rows bound later.
     */
    var onNoticeBarClicked: (() -> Unit)? = null
    var onBannerClicked: ((Banner) -> Unit)? = null
    var onTodayTitleClicked: ((Int) -> Unit)? = null
    var onEventClicked: ((Int, Int) -> Unit)? = null
    var onMiniGameButtonClicked: ((String) -> Unit)? = null
    var onBonusEpisodeClicked: ((Int, Int) -> Unit)? = null
    var onNoahBannerClicked: (() -> Unit)? = null
    var onRankingTabSelected: ((Int) -> Unit)? = null
    var onRankingDetailButtonClicked: ((Int) -> Unit)? = null
    /**
     * Block callbacks A, B, C and E take a Grid, while D takes a GridItem, matching what each
     * block layout's onItemClicked is assigned.
     */
    var onBlockATitleClicked: ((Block, Grid) -> Unit)? = null
    var onBlockBTitleClicked: ((Block, Grid) -> Unit)? = null
    var onBlockCTitleClicked: ((Block, Grid) -> Unit)? = null
    var onBlockDTitleClicked: ((Block, GridItem) -> Unit)? = null
    var onBlockETitleClicked: ((Block, Grid) -> Unit)? = null
    var onBlogButtonClicked: (() -> Unit)? = null
    var onTwitterButtonClicked: (() -> Unit)? = null
    var onUsersGuideButtonClicked: (() -> Unit)? = null
    var onHelpButtonClicked: (() -> Unit)? = null
    var onABJLinkClicked: (() -> Unit)? = null

    // 1 while the notice bar text is not blank, otherwise 0
    private var noticeBarCount: Int = 0

    /**
     * Only noticeBarCount changes here. itemCount, noticeBarPosition and the order index offset
     * all read it the next time the RecyclerView asks for them.
     */
    init {
        // If notice text is blank, don't show it
        LiveDataExtensions.observeNonNull(viewModel.noticeBarDescription, fragment) { description: String ->
            noticeBarCount = if (description.isBlank()) {
                0
            } else {
                1
            }
        }
    }

    /**
     * Exactly one footer row is always counted, even when there are no orders.
     */
    private val footerCount = 1

    /**
     * The footer always takes the last position. For example, 5 orders plus a visible notice bar
     * give 7 items, so footerPosition is 6.
     */
    private val footerPosition get() = itemCount - 1

    /**
     * -1 never equals a real adapter position, so with no notice bar the notice branch in
     * getItemViewType cannot match.
     */
    private val noticeBarPosition get() = if (noticeBarCount > 0) 0 else -1

    /**
     * Subtracts the notice bar row, so with the bar shown position 1 reads order index 0, and
     * without it position 0 does. A null result becomes LayoutType.NONE in getItemViewType, and in
     * onBindViewHolder it means nothing is bound.
     */
    private fun getOrderEntityByViewPosition(position: Int): Order? {
        return viewModel.getOrderByIndex(position - noticeBarCount)
    }

    /**
     * A null order list counts as empty, so the adapter still shows the footer, plus the notice
     * bar if its text is not blank.
     */
    override fun getItemCount(): Int {
        return (viewModel.orderList.value?.size ?: 0) +
                noticeBarCount + footerCount
    }

    /**
     * NONE is the only type without a layout; onCreateViewHolder turns that null into an empty
     * placeholder View.
     */
    private fun getLayoutIdByViewType(viewType: LayoutType): Int? {
        return when (viewType) {
            LayoutType.NONE -> null
            LayoutType.NOTICE -> R.layout.top_notice_bar
            LayoutType.BANNER_LARGE -> R.layout.top_banner_large
            LayoutType.BANNER_MEDIUM -> R.layout.top_banner_medium
            LayoutType.BANNER_MAGAZINE -> R.layout.top_banner_magazine
            LayoutType.TODAY_TITLE -> R.layout.top_today_title
            LayoutType.EVENT -> R.layout.top_event
            LayoutType.BONUS_EPISODE -> R.layout.top_bonus_episode
            LayoutType.RANKING -> R.layout.top_ranking
            LayoutType.BLOCK_TYPE_A -> R.layout.top_block_type_a
            LayoutType.BLOCK_TYPE_B -> R.layout.top_block_type_b
            LayoutType.BLOCK_TYPE_C -> R.layout.top_block_type_c
            LayoutType.BLOCK_TYPE_D -> R.layout.top_block_type_d
            LayoutType.BLOCK_TYPE_E -> R.layout.top_block_type_e
            LayoutType.FOOTER -> R.layout.top_footer
        }
    }

    /**
     * The notice bar is checked before the footer. With no orders and a visible bar, position 0 is
     * the notice and position 1 the footer.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType = when (position) {
            noticeBarPosition -> {
                LayoutType.NOTICE
            }
            footerPosition -> {
                LayoutType.FOOTER
            }
            else -> {
                // Identify block type base on order
                getOrderEntityByViewPosition(position)?.let { order ->
                    val key = when (OrderKey.values().find { it.key == order.key }) {
                        null -> {
                            val blockType = try {
                                BlockType.valueOf(order.type)
                            } catch (e: IllegalArgumentException) {
                                // An unrecognised type is logged and mapped to BlockType.Z. Z,
                                // like any block letter other than A to E, falls to OrderKey.NONE,
                                // so the row gets the empty placeholder instead of throwing.
                                Log.e("TopViewOrderEntity", "Unknown Block Type ${order.type}", e)
                                BlockType.Z
                            }
                            when (blockType) {
                                BlockType.A -> OrderKey.BLOCK_TYPE_A
                                BlockType.B -> OrderKey.BLOCK_TYPE_B
                                BlockType.C -> OrderKey.BLOCK_TYPE_C
                                BlockType.D -> OrderKey.BLOCK_TYPE_D
                                BlockType.E -> OrderKey.BLOCK_TYPE_E
                                else -> OrderKey.NONE
                            }
                        }
                        else -> {
                            OrderKey.values()
                                .find { it.key == order.key } ?: OrderKey.NONE
                        }
                    }
                    // Converts by constant name, so every OrderKey that can reach here needs a
                    // LayoutType constant with the same name; Enum.valueOf throws
                    // IllegalArgumentException otherwise.
                    LayoutType.valueOf(key.name)
                } ?: LayoutType.NONE
            }
        }
        // This int code is what RecyclerView stores as the holder's itemViewType and passes to
        // onCreateViewHolder.
        return viewType.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Reverses the encoding from getItemViewType; an int matching no LayoutType is treated as
        // NONE.
        val type = LayoutType.values().find { it.type == viewType }

        val layoutViewId = getLayoutIdByViewType(type ?: LayoutType.NONE)
        return if (layoutViewId != null) {
            val v = LayoutInflater.from(parent.context).inflate(layoutViewId, parent, false)
            // Lets views inside the row find the fragment as their lifecycle owner through the
            // view tree.
            v.setViewTreeLifecycleOwner(fragment)
            // CachedLayout views are set up with the fragment and remembered so they can be
            // destroyed when the adapter leaves the RecyclerView. Other layouts are not tracked.
            if (v is CachedLayout) {
                v.setUp(fragment)
                layoutCacheForOnDestroy.add(v)
            }
            ViewHolder(v)
        } else {
            // Error! Invalid view declare in view model or view type do not match.
            ViewHolder(View(fragment.context))
        }
    }

    /**
     * Holds each CachedLayout inflated by this adapter, in creation order, until
     * onDetachedFromRecyclerView empties it.
     */
    private var layoutCacheForOnDestroy: MutableList<CachedLayout> = arrayListOf()

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Destroy the layouts which to be cached.
        layoutCacheForOnDestroy.forEach {
            it.onDestroy()
        }
        // Clearing after destroying means a later attach starts with an empty list, and layouts
        // already destroyed are not destroyed again.
        layoutCacheForOnDestroy.clear()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Maps the holder's stored int back to a LayoutType. Unknown codes become NONE and fall to
        // the branch that binds nothing.
        val viewType = when (holder.itemViewType) {
            LayoutType.NOTICE.type -> LayoutType.NOTICE
            LayoutType.BANNER_LARGE.type -> LayoutType.BANNER_LARGE
            LayoutType.BANNER_MEDIUM.type -> LayoutType.BANNER_MEDIUM
            LayoutType.BANNER_MAGAZINE.type -> LayoutType.BANNER_MAGAZINE
            LayoutType.TODAY_TITLE.type -> LayoutType.TODAY_TITLE
            LayoutType.EVENT.type -> LayoutType.EVENT
            LayoutType.BONUS_EPISODE.type -> LayoutType.BONUS_EPISODE
            LayoutType.BLOCK_TYPE_A.type -> LayoutType.BLOCK_TYPE_A
            LayoutType.BLOCK_TYPE_B.type -> LayoutType.BLOCK_TYPE_B
            LayoutType.BLOCK_TYPE_C.type -> LayoutType.BLOCK_TYPE_C
            LayoutType.BLOCK_TYPE_D.type -> LayoutType.BLOCK_TYPE_D
            LayoutType.BLOCK_TYPE_E.type -> LayoutType.BLOCK_TYPE_E
            LayoutType.FOOTER.type -> LayoutType.FOOTER
            LayoutType.RANKING.type -> LayoutType.RANKING
            else -> LayoutType.NONE
        }

        // Each branch casts itemView to the layout class its resource inflates; a resource whose
        // root is another class would throw ClassCastException here.
        when (viewType) {
            LayoutType.NOTICE -> {
                val notice = holder.itemView as TopNoticeBarLayout
                notice.setNoticeBarClicked(onNoticeBarClicked)
            }
            LayoutType.BANNER_LARGE -> {
                val layout = holder.itemView as TopLargeBannerLayout
                layout.apply {
                    setOnBannerClicked(onBannerClicked)
                    // If the large banner is next to another banner, reset top padding
                    if (viewModel.isOrderNextToBanner(OrderKey.BANNER_LARGE)) {
                        layout.resetTopPadding()
                    }
                }
            }
            LayoutType.BANNER_MEDIUM -> {
                val layout = holder.itemView as TopMediumBannerLayout
                layout.apply {
                    setOnBannerClicked(onBannerClicked)
                    // If the medium banner is next to another banner, reset top padding
                    if (viewModel.isOrderNextToBanner(OrderKey.BANNER_MEDIUM)) {
                        layout.resetTopPadding()
                    }
                }
            }
            LayoutType.BANNER_MAGAZINE -> {
                val layout = holder.itemView as TopMagazineBannerLayout
                layout.apply {
                    setOnBannerClicked(onBannerClicked)
                    // If the magazine banner is next to another banner, reset top padding
                    if (viewModel.isOrderNextToBanner(OrderKey.BANNER_MAGAZINE)) {
                        layout.resetTopPadding()
                    }
                }
            }
            LayoutType.TODAY_TITLE -> {
                val layout = holder.itemView as TopTodayTitleLayout
                layout.titleClickListener = onTodayTitleClicked
            }
            LayoutType.EVENT -> {
                val layout = holder.itemView as TopEventLayout
                layout.setEventClickListener(onEventClicked)
            }
            LayoutType.BONUS_EPISODE -> {
                val layout = holder.itemView as TopBonusEpisodeLayout
                layout.setMiniGameButtonClickListener(onMiniGameButtonClicked)
                layout.setBonusEpisodeClickListener(onBonusEpisodeClicked)
                layout.setNoahBannerClickListener(onNoahBannerClicked)
            }
            LayoutType.RANKING -> {
                val rankingLayout = holder.itemView as TopRankingLayout
                // Passes the view model's current selectedRankingId together with the detail
                // button callback.
                rankingLayout.setRankingId(viewModel.selectedRankingId, onRankingDetailButtonClicked)
            }
            LayoutType.BLOCK_TYPE_A -> {
                // Block rows fetch their Order again by position. If none is found, the view is
                // left unchanged.
                getOrderEntityByViewPosition(position)?.let {
                    val layout = holder.itemView as TopBlockTypeALayout
                    layout.onItemClicked = onBlockATitleClicked
                    // The click callback is set before onActive hands over the Order.
                    layout.onActive(it)
                }
            }
            LayoutType.BLOCK_TYPE_B -> {
                getOrderEntityByViewPosition(position)?.let {
                    val layout = holder.itemView as TopBlockTypeBLayout
                    layout.onItemClicked = onBlockBTitleClicked
                    layout.onActive(it)
                }
            }
            LayoutType.BLOCK_TYPE_C -> {
                getOrderEntityByViewPosition(position)?.let {
                    val layout = holder.itemView as TopBlockTypeCLayout
                    layout.onItemClicked = onBlockCTitleClicked
                    layout.onActive(it)
                }
            }
            LayoutType.BLOCK_TYPE_D -> {
                getOrderEntityByViewPosition(position)?.let {
                    val layout = holder.itemView as TopBlockTypeDLayout
                    layout.onItemClicked = onBlockDTitleClicked
                    layout.onActive(it)
                }
            }
            LayoutType.BLOCK_TYPE_E -> {
                getOrderEntityByViewPosition(position)?.let {
                    val layout = holder.itemView as TopBlockTypeELayout
                    layout.onItemClicked = onBlockETitleClicked
                    layout.onActive(it)
                }
            }
            LayoutType.FOOTER -> {
                // The footer gets all five link callbacks on every bind, including any that are
                // still null.
                val layout = holder.itemView as TopFooterLayout
                layout.apply {
                    setBlogButtonClicked(onBlogButtonClicked)
                    setTwitterButtonClicked(onTwitterButtonClicked)
                    setUsersGuildButtonClicked(onUsersGuideButtonClicked)
                    setHelpButtonClicked(onHelpButtonClicked)
                    setABJLinkClicked(onABJLinkClicked)
                }
            }
            else -> {
                // do nothing
            }
        }

    }
}
