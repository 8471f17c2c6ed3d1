/*
 * Builds the title detail screen from up to three fixed sections: top at position 0, middle at 1
 * and bottom at 2. Each section is a custom layout inflated from its ContentsType layoutId. It
 * receives the fragment's view lifecycle owner and the view model when its holder is created, and
 * the adapter's click callbacks whenever it is bound. The bottom section exists only while the
 * supplement data holds at least one event, author title or recommended title. Callers set the
 * callback properties and call updateMiddleItemChanged to rebind the middle section.
 */
package com.calvotor.mage2.ui.titledetail.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.viewmodels.TitleDetailViewModel

import mage.client.core.ui.titledetail.type.ContentsType

open class TitleDetailRecyclerViewAdapter(
    val fragment: CommonFragmentBase,
    val viewModel: TitleDetailViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var topContentsPosition = 0
    private val middleContentsPosition = 1
    private val bottomContentsPosition = 2

    class DefaultViewHolder(v: View) : RecyclerView.ViewHolder(v)

    /**
     * A null layoutId yields a bare View. The holder still exists, but the layout casts in create
     * and bind then match nothing, so that position shows an empty view.
     */
    private fun createDefaultHolder(parent: ViewGroup, contentsType: ContentsType): DefaultViewHolder {
        return contentsType.layoutId?.let {
            val view = LayoutInflater.from(parent.context).inflate(it, parent, false)
            DefaultViewHolder(view)
        } ?: DefaultViewHolder(View(parent.context))
    }

    // 全部のアイテムの数
    private fun getAllItemCount() = getBottomContentsCount() + 2
    /**
     * Returns 1 when any of the three lists has entries, else 0. For example, no events, two
     * author titles and no recommendations give 1, so getAllItemCount is 3. A null supplementData
     * counts as all lists empty, which gives 2 items.
     */
    private fun getBottomContentsCount() = if (getEventListCount() == 0 && getAuthorListCount() == 0 && getRecommendListCount() == 0) 0 else 1
    private fun getEventListCount() = viewModel.supplementData.value?.eventList?.size ?: 0
    private fun getAuthorListCount() = viewModel.supplementData.value?.authorTitleList?.size ?: 0
    private fun getRecommendListCount() = viewModel.supplementData.value?.recommendTitleList?.size ?: 0

    /**
     * Asks RecyclerView to rebind position 1, so onBindViewHolder hands the current middle
     * callbacks to that layout again.
     */
    fun updateMiddleItemChanged() = notifyItemChanged(middleContentsPosition)

    override fun getItemCount() = getAllItemCount()

    /**
     * Any position other than 0, 1 or 2 maps to NONE. getItemCount never exceeds 3, so these
     * positions are not requested through it.
     */
    override fun getItemViewType(position: Int): Int {
        val type = when (position) {
            topContentsPosition -> ContentsType.TOP_CONTENTS
            middleContentsPosition -> ContentsType.MIDDLE_CONTENTS
            bottomContentsPosition -> ContentsType.BOTTOM_CONTENTS
            else -> ContentsType.NONE
        }
        return type.viewTypeId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            // The safe cast skips binding when the view is not the expected layout. Callbacks are
            // handed over only at bind time, so a property changed after a section is bound takes
            // effect only when that section rebinds.
            topContentsPosition -> (holder.itemView as? TitleDetailTopContentsLayout)
                    ?.apply {
                        setOnNoticeAreaClicked(onNoticeAreaClicked)
                        setOnReadNextEpisodeButtonClicked(onReadNextEpisodeButtonClicked)
                        setOnFavoriteButtonClicked(onFavoriteButtonClicked)
                        setOnSupportButtonClicked(onSupportButtonClicked)
                        setOnIntroductionClicked()
                        setOnGenreClicked(onGenreClicked)
                        setOnAuthorClicked(onAuthorClicked)
                        setOnPointPresentShowEpisodeClicked(onPointPresentShowEpisodeClicked)
                    }
            middleContentsPosition -> (holder.itemView as? TitleDetailMiddleContentsLayout)
                    ?.apply {
                        setOnTicketHelpAreaClicked(onTicketHelpAreaClicked)
                        setOnEpisodeClicked(onEpisodeClicked)
                        setOnAllEpisodeShowAreaClicked(onAllEpisodeShowAreaClicked)
                        setOnEvdaNorButtonClicked(onEvdaNorButtonClicked)
                    }
            bottomContentsPosition -> (holder.itemView as? TitleDetailBottomContentsLayout)
                    ?.apply {
                        // The bottom layout exposes callback properties instead of setters, so the
                        // adapter's current values are copied over. The qualified this separates
                        // the adapter's properties from the layout's properties of the same name.
                        onEventBannerClicked = this@TitleDetailRecyclerViewAdapter.onEventBannerClicked
                        onAuthorTitleClicked = this@TitleDetailRecyclerViewAdapter.onAuthorTitleClicked
                        onRecommendTitleClicked = this@TitleDetailRecyclerViewAdapter.onRecommendTitleClicked
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Maps the view type back to its ContentsType. An unknown id falls back to NONE, which
        // gets a plain holder with no setup call.
        val selectedContentType = ContentsType.values().firstOrNull { it.viewTypeId == viewType } ?: ContentsType.NONE
        return when (selectedContentType.viewTypeId) {
            // Setup runs once for each created holder and receives the fragment's view lifecycle
            // owner and the view model. The click callbacks are attached separately, in
            // onBindViewHolder.
            ContentsType.TOP_CONTENTS.viewTypeId -> createDefaultHolder(parent, selectedContentType).apply { (itemView as? TitleDetailTopContentsLayout)?.setUp(fragment.viewLifecycleOwner, viewModel) }
            ContentsType.MIDDLE_CONTENTS.viewTypeId -> createDefaultHolder(parent, selectedContentType).apply { (itemView as? TitleDetailMiddleContentsLayout)?.setup(fragment.viewLifecycleOwner, viewModel) }
            ContentsType.BOTTOM_CONTENTS.viewTypeId -> createDefaultHolder(parent, selectedContentType).apply { (itemView as? TitleDetailBottomContentsLayout)?.setup(fragment.viewLifecycleOwner, viewModel) }
            else -> createDefaultHolder(parent, selectedContentType)
        }
    }

    // ユーザからのアクション
    // TopContens
    /** お知らせクリック */
    var onNoticeAreaClicked: (() -> Unit)? = null
    /** 上部コンテンツ内の次へボタン  */
    var onReadNextEpisodeButtonClicked: (() -> Unit)? = null
    /** 好きなマンガボタン  */
    var onFavoriteButtonClicked: (() -> Unit)? = null
    /** 応援するボタン */
    var onSupportButtonClicked: (() -> Unit)? = null
    /** ジャンルのクリック */
    var onGenreClicked: ((Int, String) -> Unit)? = null
    /** 作者のクリック */
    var onAuthorClicked: (() -> Unit)? = null
    /** ポイントプレゼントのエピソード表示クリック */
    var onPointPresentShowEpisodeClicked: (() -> Unit)? = null

    // MiddleContents
    /** チケットヘルプエリアのクリック */
    var onTicketHelpAreaClicked: (() -> Unit)? = null
    /** エピソードのクリック */
    var onEpisodeClicked: ((Episode) -> Unit)? = null
    /** すべてのエピソード表示エリアのクリック */
    var onAllEpisodeShowAreaClicked: (() -> Unit)? = null
    /** 一括購入 */
    var onEvdaNorButtonClicked: (() -> Unit)? = null
    var onTicketNotifyButtonClicked: (() -> Unit)? = null

    // BottomContents
    /** イベントバナーのクリック */
    var onEventBannerClicked: ((EventInfo) -> Unit)? = null
    /** 作者の作品タイトルのクリック */
    var onAuthorTitleClicked: ((Title) -> Unit)? = null
    /** レコメンド 作品タイトルのクリック */
    var onRecommendTitleClicked: ((Title) -> Unit)? = null
}
