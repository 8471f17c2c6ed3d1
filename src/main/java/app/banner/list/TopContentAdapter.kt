/*
 * Builds a RecyclerView top screen from one notice row, one row per entry in the view model's
 * orders list, and one footer row. getItemViewType turns each position into a TopContentViewType,
 * resolving order rows through the order's key or, failing that, its type string.
 * onCreateViewHolder inflates the layout for that type and prepares any ComposeHost view with the
 * fragment. onBindViewHolder casts the view back to its class and copies block data from the view
 * model and handlers from the adapter's fields into it. The orders list is read on every count,
 * type and bind call, so RecyclerView must be notified whenever it changes.
 */
package app.banner.list

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.callback2.DispatchLambda
import app.ui.compose.ComposeHost
import app.top.EditClickHandler
import app.top.TopActionHandler
import app.top.TopMenuClickAction
import app.top2.TopViewModel
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Order
import com.calvotor.mage2.ui.screens.top.TopEventComposeView
import com.calvotor.mage2.ui.screens.top.TopNewComicScheduleComposeView
import com.calvotor.mage2.ui.screens.top.TopNoticeBarComposeView
import com.calvotor.mage2.ui.screens.top.TopTitleViewedHistoryComposeView
import com.calvotor.mage2.ui.screens.top.TopTodayTitleComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockAComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockBComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockCComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockDComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockEComposeView
import com.calvotor.mage2.ui.top.views.TopBonusEpisodeLayout
import com.calvotor.mage2.ui.top.views.TopFooterLayout
import com.calvotor.mage2.ui.top.views.TopLargeBannerLayout
import com.calvotor.mage2.ui.top.views.TopMagazineBannerLayout
import com.calvotor.mage2.ui.top.views.TopMediumBannerLayout
import com.calvotor.mage2.ui.top.views.adapter.TopContentViewType
import com.calvotor.mage2.ui.top.views.ranking.TopRankingViewCompose

/**
 * Holds the fragment, whose view lifecycle owner and context are used for created views, and the
 * view model, which supplies orders, block data and the banner padding decision.
 */
class TopContentAdapter(val fragment: Fragment, val viewModel: TopViewModel) :
    RecyclerView.Adapter<TopContentViewHolder>() {

    /**
     * Each ComposeHost view created in onCreateViewHolder is added here, one entry per created
     * holder, and the list is emptied when the adapter is detached from its RecyclerView.
     */
    val composeViews = ArrayList<ComposeHost>()

    /**
     * These are fixed one-row offsets. Position 0 is the notice bar and the last position is the
     * footer, so an order's index is position minus headerCount.
     */
    val headerCount = 1
    val footerCount = 1

    /**
     * With 3 orders this returns 1 + 3 + 1 = 5. With a null orders value it returns 2, leaving
     * only the notice at 0 and the footer at 1.
     */
    override fun getItemCount(): Int {
        return headerCount + ((viewModel.orders.value)?.size ?: 0) + footerCount
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is tested before the footer position, so the two fixed rows stay distinct
        // even when orders is empty (itemCount 2, footer at 1).
        val itemViewType = when (position) {
            0 -> TopContentViewType.NOTICE
            itemCount - footerCount -> TopContentViewType.FOOTER
            else -> {
                // A null order, which getOrder returns only when orders is null, yields NONE;
                // onCreateViewHolder turns NONE into an empty plain View.
                val order = getOrder(position)
                if (order != null) {
                    // Match by block key first, otherwise derive the type from the order's block type
                    val blockType = BlockType.values().firstOrNull { it.blockKey == order.key }
                        ?: run {
                            // This runs only when no BlockType has a matching blockKey. The type
                            // string is parsed by exact constant name, and an unknown name is
                            // logged and becomes null instead of throwing.
                            val type = try {
                                app.core.common.data.top.BlockType.valueOf(order.type)
                            } catch (e: IllegalArgumentException) {
                                Log.e("TopViewOrderEntity", "Unknown Block Type ${order.type}", e)
                                null
                            }
                            // Only the position of the parsed constant matters: ordinals 0 to 4
                            // map to BLOCK_TYPE_A through BLOCK_TYPE_E, and null or any later
                            // ordinal gives NONE. For example, the third declared constant
                            // (ordinal 2) maps to BLOCK_TYPE_C.
                            when (type?.ordinal) {
                                0 -> BlockType.BLOCK_TYPE_A
                                1 -> BlockType.BLOCK_TYPE_B
                                2 -> BlockType.BLOCK_TYPE_C
                                3 -> BlockType.BLOCK_TYPE_D
                                4 -> BlockType.BLOCK_TYPE_E
                                else -> BlockType.NONE
                            }
                        }
                    // The local BlockType is converted by name, so every BlockType constant, NONE
                    // included, must also exist in TopContentViewType; a missing name makes
                    // valueOf throw.
                    TopContentViewType.valueOf(blockType.name)
                } else {
                    TopContentViewType.NONE
                }
            }
        }
        // Returns the enum's integer code. onCreateViewHolder and onBindViewHolder map it back by
        // searching TopContentViewType for the same code.
        return itemViewType.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopContentViewHolder {
        // This reverses the code from getItemViewType; an unmatched code falls back to NONE.
        val itemViewType = TopContentViewType.values().firstOrNull { it.viewType == viewType }
            ?: TopContentViewType.NONE
        val layoutId = when (itemViewType) {
            TopContentViewType.NONE -> null
            TopContentViewType.NOTICE -> R.layout.top_notice_bar
            TopContentViewType.BANNER_LARGE -> R.layout.top_banner_large
            TopContentViewType.BANNER_MEDIUM -> R.layout.top_banner_medium
            TopContentViewType.BANNER_MAGAZINE -> R.layout.top_banner_magazine
            TopContentViewType.TODAY_TITLES -> R.layout.top_today_title
            TopContentViewType.EVENTS -> R.layout.top_event
            TopContentViewType.BONUS_EPISODES -> R.layout.top_bonus_episode
            TopContentViewType.RANKING -> R.layout.top_ranking_compose
            TopContentViewType.RESERVATION_COMICS -> R.layout.top_new_comic_schedule
            TopContentViewType.VIEWED_HISTORY -> R.layout.top_title_viewed_history
            TopContentViewType.BLOCK_TYPE_A -> R.layout.top_block_type_a
            TopContentViewType.BLOCK_TYPE_B -> R.layout.top_block_type_b
            TopContentViewType.BLOCK_TYPE_C -> R.layout.top_block_type_c
            TopContentViewType.BLOCK_TYPE_D -> R.layout.top_block_type_d
            TopContentViewType.BLOCK_TYPE_E -> R.layout.top_block_type_e
            TopContentViewType.FOOTER -> R.layout.top_footer
        }
        // NONE rows get a bare View with no layout, and onBindViewHolder leaves that View
        // untouched.
        return if (layoutId != null) {
            // Inflating with attachToRoot false lets RecyclerView attach the view itself while the
            // parent's layout params still apply. fragment.viewLifecycleOwner throws when the
            // fragment has no view, so holders can only be created while that view exists.
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false).apply {
                // Inflated views are not attached yet, so the fragment's view lifecycle owner is
                // set explicitly. This runs before setUp so the owner is already in place when setUp
                // runs.
                setViewTreeLifecycleOwner(fragment.viewLifecycleOwner)
                // Only views that implement ComposeHost receive the fragment through setUp, and
                // the same views, and no others, are then collected in composeViews.
                if (this is ComposeHost) setUp(this@TopContentAdapter.fragment)
                if (this is ComposeHost) {
                    composeViews.add(this)
                }
            }
            TopContentViewHolder(view)
        } else {
            TopContentViewHolder(View(fragment.context))
        }
    }

    /**
     * Drops the references to created ComposeHost views once the RecyclerView stops using this
     * adapter. Views created later are added afresh.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        composeViews.clear()
    }

    /**
     * Maps an adapter position to an order by subtracting the notice row, so position 1 is
     * orders[0]. It returns null only when orders is null; any other index goes straight to
     * List.get.
     */
    fun getOrder(position: Int): Order? {
        return viewModel.orders.value?.get(position - headerCount)
    }

    override fun onBindViewHolder(holder: TopContentViewHolder, position: Int) {
        // Uses the holder's stored view type instead of recomputing it from the position, so the
        // cast in each branch matches the class inflated for that type in onCreateViewHolder.
        val viewType = TopContentViewType.values().firstOrNull { it.viewType == holder.itemViewType }
            ?: TopContentViewType.NONE
        // Each ?: return below leaves the whole method, not just the branch. Any assignment that
        // follows a null handler or a missing block is therefore skipped for that bind.
        when (viewType) {
            TopContentViewType.NOTICE -> with(holder.itemView as TopNoticeBarComposeView) {
                // A null onNoticeBarClick leaves the view's current onItemClick in place instead
                // of clearing it.
                onNoticeBarClick?.let {
                    onItemClick = it
                }
            }
            TopContentViewType.BANNER_LARGE -> with(holder.itemView as TopLargeBannerLayout) {
                // The lambda reads onBannerClick only when a banner is clicked, so assigning that
                // field after binding still takes effect. The other handlers are copied at bind
                // time.
                setOnBannerClicked { banner -> onBannerClick?.invoke(banner) }
                // When the view model returns true for this argument (3 here, 4 and 5 for the
                // medium and magazine banners), the top padding becomes 0 and the left, right and
                // bottom padding keep their values.
                if (this@TopContentAdapter.viewModel.isAfterBannerOrder(3)) {
                    setPadding(paddingLeft, 0, paddingRight, paddingBottom)
                }
            }
            TopContentViewType.BANNER_MEDIUM -> with(holder.itemView as TopMediumBannerLayout) {
                setOnBannerClicked { banner -> onBannerClick?.invoke(banner) }
                if (this@TopContentAdapter.viewModel.isAfterBannerOrder(4)) {
                    setPadding(paddingLeft, 0, paddingRight, paddingBottom)
                }
            }
            TopContentViewType.BANNER_MAGAZINE -> with(holder.itemView as TopMagazineBannerLayout) {
                setOnBannerClicked { banner -> onBannerClick?.invoke(banner) }
                if (this@TopContentAdapter.viewModel.isAfterBannerOrder(5)) {
                    setPadding(paddingLeft, 0, paddingRight, paddingBottom)
                }
            }
            TopContentViewType.TODAY_TITLES -> with(holder.itemView as TopTodayTitleComposeView) {
                // If onTodayTitleItemClick is null, the method returns before the header button is
                // assigned, so the second assignment needs both handlers set.
                onItemClick = onTodayTitleItemClick ?: return
                onClickHeaderRightButton = onHeaderRightButtonClick ?: return
            }
            TopContentViewType.EVENTS -> with(holder.itemView as TopEventComposeView) {
                onClickItem = onEventItemClick ?: return
                onClickHeaderRightButton = onHeaderRightButtonClick ?: return
            }
            TopContentViewType.BONUS_EPISODES -> with(holder.itemView as TopBonusEpisodeLayout) {
                // These setters receive the handler fields as they are, null included, so a null
                // field is passed through rather than skipped.
                setMiniGameButtonClickListener(onMiniGameButtonClick)
                setBonusEpisodeClickListener(onBonusEpisodeClick)
                setNoahBannerClickListener(onNoahBannerClick)
            }
            TopContentViewType.RANKING -> with(holder.itemView as TopRankingViewCompose) {
                // The composition is disposed when the view tree's lifecycle owner is destroyed,
                // not when the row is detached while scrolling. That owner is the fragment's view
                // lifecycle, set in onCreateViewHolder.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                onItemClick = onRankingItemClick
                // The this@TopContentAdapter qualifier is needed because, inside with, the view's
                // own onRankingButtonClick and onRankingTabClick would shadow the adapter fields
                // of the same name.
                onRankingButtonClick = this@TopContentAdapter.onRankingButtonClick
                onRankingTabClick = this@TopContentAdapter.onRankingTabClick
            }
            TopContentViewType.RESERVATION_COMICS -> with(holder.itemView as TopNewComicScheduleComposeView) {
                onItemClick = onNewComicScheduleItemClick ?: return
                onNewComicInfoMore = onNewComicInfoMoreClick ?: return
            }
            TopContentViewType.VIEWED_HISTORY -> with(holder.itemView as TopTitleViewedHistoryComposeView) {
                onClickItem = onViewedHistoryItemClick ?: return
                onClickHeaderRightButton = onHeaderRightButtonClick ?: return
            }
            // The order's key serves as the group id. If the view model finds no block for it, the
            // method returns and the recycled view keeps the data and handlers it already held.
            TopContentViewType.BLOCK_TYPE_A -> {
                (getOrder(position))?.let { order ->
                    (holder.itemView as TopBlockAComposeView).apply {
                        (viewModel.findBlockByGroupId(order.key) ?: return).also {
                            blockData = it
                            // headerViewData is built from blockData after that property is
                            // assigned, so the header matches the block just found.
                            headerViewData = TopViewModel.buildBlockItem(blockData)
                        }
                        onClickItem = this@TopContentAdapter.onBlockAItemClick ?: return
                        onClickHeaderRightButton = this@TopContentAdapter.onHeaderRightButtonClick ?: return
                    }
                }
            }
            // Follows the same flow as BLOCK_TYPE_A but sets the B item handler.
            TopContentViewType.BLOCK_TYPE_B -> {
                (getOrder(position))?.let { order ->
                    (holder.itemView as TopBlockBComposeView).apply {
                        (viewModel.findBlockByGroupId(order.key) ?: return).also {
                            blockData = it
                            headerViewData = TopViewModel.buildBlockItem(blockData)
                        }
                        onClickItem = this@TopContentAdapter.onBlockBItemClick ?: return
                        onClickHeaderRightButton = this@TopContentAdapter.onHeaderRightButtonClick ?: return
                    }
                }
            }
            // Block C sets only an item handler and no header button handler; block E below does
            // the same.
            TopContentViewType.BLOCK_TYPE_C -> {
                (getOrder(position))?.let { order ->
                    (holder.itemView as TopBlockCComposeView).apply {
                        (viewModel.findBlockByGroupId(order.key) ?: return).also {
                            blockData = it
                            headerViewData = TopViewModel.buildBlockItem(blockData)
                        }
                        onClickItem = this@TopContentAdapter.onBlockCItemClick ?: return
                    }
                }
            }
            TopContentViewType.BLOCK_TYPE_D -> {
                (getOrder(position))?.let { order ->
                    (holder.itemView as TopBlockDComposeView).apply {
                        (viewModel.findBlockByGroupId(order.key) ?: return).also {
                            blockData = it
                            headerViewData = TopViewModel.buildBlockItem(blockData)
                        }
                        onClickItem = this@TopContentAdapter.onBlockDItemClick ?: return
                        onClickHeaderRightButton = this@TopContentAdapter.onHeaderRightButtonClick ?: return
                    }
                }
            }
            TopContentViewType.BLOCK_TYPE_E -> {
                (getOrder(position))?.let { order ->
                    (holder.itemView as TopBlockEComposeView).apply {
                        (viewModel.findBlockByGroupId(order.key) ?: return).also {
                            blockData = it
                            headerViewData = TopViewModel.buildBlockItem(blockData)
                        }
                        onClickItem = this@TopContentAdapter.onBlockEClick ?: return
                    }
                }
            }
            // All five footer setters receive the current handler fields, null included, copied at
            // bind time.
            TopContentViewType.FOOTER -> with(holder.itemView as TopFooterLayout) {
                setBlogButtonClicked(onBlogButtonClick)
                setTwitterButtonClicked(onTwitterButtonClick)
                setUsersGuildButtonClicked(onUsersGuildButtonClick)
                setHelpButtonClicked(onHelpButtonClick)
                setABJLinkClicked(onAbjLinkClick)
            }
            // NONE rows were created as a bare View, so there is nothing to bind.
            TopContentViewType.NONE -> Unit
        }
    }

    // バナークリックリスナ
    var onBannerClick: DispatchLambda? = null

    // ヘッダー右ボタンクリックリスナ
    var onHeaderRightButtonClick: TopActionHandler? = null

    // ランキングボタンクリックリスナ
    var onRankingButtonClick: TopActionHandler? = null

    // ランキングアイテムクリックリスナ
    var onRankingItemClick: TopActionHandler? = null

    // ランキングタブクリックリスナ
    var onRankingTabClick: TopActionHandler? = null

    // イベントアイテムクリックリスナ
    var onEventItemClick: EditClickHandler? = null

    // ボーナスエピソードクリックリスナ
    var onBonusEpisodeClick: EditClickHandler? = null

    // フッター・ブログクリックリスナ
    var onBlogButtonClick: TopMenuClickAction? = null

    // フッター・Twitterクリックリスナ
    var onTwitterButtonClick: TopMenuClickAction? = null

    // フッター・ヘルプクリックリスナ
    var onHelpButtonClick: TopMenuClickAction? = null

    // フッター・ユーザーガイドクリックリスナ
    var onUsersGuildButtonClick: TopMenuClickAction? = null

    // フッター・ABJクリックリスナ
    var onAbjLinkClick: TopMenuClickAction? = null

    // お知らせクリックリスナ
    var onNoticeBarClick: TopMenuClickAction? = null

    // NOAHバナークリックリスナ
    var onNoahBannerClick: TopMenuClickAction? = null

    // ミニゲームボタンクリックリスナ
    var onMiniGameButtonClick: TopActionHandler? = null

    // 各ブロックのクリックリスナ
    var onTodayTitleItemClick: TopActionHandler? = null
    /**
     * Like the other handler fields except onBannerClick, these are copied into views during
     * onBindViewHolder. Assigning one later affects only rows bound after that.
     */
    var onNewComicScheduleItemClick: TopActionHandler? = null
    var onNewComicInfoMoreClick: TopMenuClickAction? = null
    var onViewedHistoryItemClick: TopActionHandler? = null
    var onBlockAItemClick: EditClickHandler? = null
    var onBlockBItemClick: EditClickHandler? = null
    var onBlockCItemClick: EditClickHandler? = null
    var onBlockDItemClick: EditClickHandler? = null
    var onBlockEClick: EditClickHandler? = null
}
