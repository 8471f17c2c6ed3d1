/*
 * Feeds the search top screen's list: position 0 is a header holding the keyword and genre
 * pickers, position 1 is the recommendation header, and every later position is one recommended
 * title. Callers fill it through the three update methods. The list stays empty until each of
 * those methods has run once, and after that every update redraws the whole list. The keyword and
 * genre lists are shared by reference with the header view holder, and the header's nested
 * adapters are refreshed on each bind.
 */
package com.calvotor.mage2.ui.search.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.GenreSearch
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleTag

class SearchTopAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Number of fixed rows before the first title, used both to size the list and to map a row
         * position back to a title index.
         */
        const val HEADER_COUNT = 2

        const val INDEX_HEADER = 0
        const val INDEX_RECOMMEND_HEADER = 1
    }

    /**
     * These lists are handed by reference to the header holder when it is created, so they are
     * cleared and refilled in place rather than reassigned, letting the header read the new
     * contents.
     */
    internal val keywordList = ArrayList<TitleTag>()
    internal val genreList = ArrayList<GenreSearch>()
    private val recommendTitles = ArrayList<Title>()

    /**
     * Each flag becomes true once its update method has run and is never reset; together they gate
     * getItemCount and notifyUpdate.
     */
    private var isKeywordUpdated = false
    private var isGenreUpdated = false
    private var isRecommendUpdated = false

    /**
     * The two button callbacks receive the tapped id and the matching name, or an empty string
     * when the id is not in the current list.
     */
    var onKeywordButtonClicked: ((Int, String) -> Unit)? = null
    var onGenreButtonClicked: ((Int, String) -> Unit)? = null
    var onTitleItemClicked: ((Int) -> Unit)? = null
    var onSearchMageOriginalButtonClicked: (() -> Unit)? = null

    /**
     * Holds back redraws until all three data sets have arrived, so the screen appears in one step
     * instead of piecemeal.
     */
    private fun notifyUpdate() {
        if (isGenreUpdated && isKeywordUpdated && isRecommendUpdated) {
            notifyDataSetChanged()
        }
    }

    enum class ItemType(val code: Int) {
        HEADER(0),
        RECOMMEND_HEADER(1),
        RECOMMEND_ITEM(2);
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            INDEX_HEADER -> {
                ItemType.HEADER
            }
            INDEX_RECOMMEND_HEADER -> {
                ItemType.RECOMMEND_HEADER
            }
            else -> {
                ItemType.RECOMMEND_ITEM
            }
        }.code
    }

    /**
     * Example: once all three sets are loaded with 5 recommended titles, the list has 7 rows;
     * before that it has none.
     */
    override fun getItemCount(): Int {
        if (!isKeywordUpdated || !isGenreUpdated || !isRecommendUpdated) {
            return 0
        } else {
            return recommendTitles.size + HEADER_COUNT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemType.HEADER.code -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.search_top_item_head, parent, false)
                SearchTopHeaderViewHolder(view, keywordList, genreList)
            }
            ItemType.RECOMMEND_HEADER.code -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.search_top_recommend_header, parent, false)
                SearchRecommendHeaderViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recommend_title_list_item, parent, false)
                SearchTitleViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ItemType.HEADER.code -> {
                (holder as SearchTopHeaderViewHolder).apply {
                    // Refreshes the nested keyword and genre lists, because a full redraw of this
                    // adapter does not reach the nested adapters.
                    notifyDataSetChanged()

                    // Reassigned on every bind so the holder's id-only clicks are turned into id
                    // and name and sent to this adapter's current callbacks.
                    onKeywordButtonClicked = {
                        this@SearchTopAdapter.onKeywordButtonClicked?.invoke(
                            it,
                            keywordList.find { tag -> it == tag.id }?.name.orEmpty()
                        )
                    }

                    onGenreButtonClicked = {
                        this@SearchTopAdapter.onGenreButtonClicked?.invoke(
                            it,
                            genreList.find { genre -> it == genre.genreId }?.genreName.orEmpty()
                        )
                    }

                    searchMageOriginalButton.setOnClickListener {
                        onSearchMageOriginalButtonClicked?.invoke()
                    }
                }
            }
            ItemType.RECOMMEND_ITEM.code -> {
                val title = recommendTitles[toRecommendItemIndex(position)]
                (holder as SearchTitleViewHolder).apply {
                    setTitleEntity(title)
                    itemView.setOnClickListener {
                        onTitleItemClicked?.invoke(title.titleId)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * キーワードリストの更新
     */
    fun updateKeywordList(list: List<TitleTag>) {
        keywordList.clear()
        keywordList.addAll(list)
        isKeywordUpdated = true
        notifyUpdate()
    }

    /**
     * ジャンルリストの更新
     */
    fun updateGenreList(list: List<GenreSearch>) {
        genreList.clear()
        genreList.addAll(list)
        isGenreUpdated = true
        notifyUpdate()
    }

    /**
     * おすすめリストの更新
     */
    fun updateRecommendTitles(list: List<Title>) {
        recommendTitles.clear()
        recommendTitles.addAll(list)
        isRecommendUpdated = true
        notifyUpdate()
    }

    /**
     * Position 2, the first title row, maps to index 0.
     */
    private fun toRecommendItemIndex(itemIndex: Int) = itemIndex - HEADER_COUNT
}
