/*
 * Backs the search results list, which has two modes. By default every row is a title from
 * resultList. Once setRecommendList is called, isResultNothing becomes true and the list shows a
 * no-results row, a recommendation header, and then one row per recommended title. getItemCount,
 * getItemViewType and onBindViewHolder all branch on isResultNothing, so they must agree on the
 * two leading rows. Taps on titles in either mode report the title id through onTitleItemClicked.
 */
package com.calvotor.mage2.ui.search.views

import android.view.LayoutInflater
import android.view.ViewGroup
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Title

class SearchResultAdapter(
        var resultList: List<Title>) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Codes returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder.
     */
    private enum class ViewType(val value: Int) {
        RESULT_TITLE (1),
        RESULT_NOTHING(2),
        RECOMMEND_HEADER(3),
        RECOMMEND_ITEM(4);
    }

    /**
     * Replaced by a copy in setRecommendList; it is only read while isResultNothing is true.
     */
    private var recommendList: List<Title> = ArrayList()
    /**
     * Setting this directly does not notify the RecyclerView, whereas setRecommendList does.
     */
    var isResultNothing = false
    companion object {
        private const val RESULT_NOTHING_HEAD = 0
        private const val RESULT_NOTHING_RECOMMEND_HEADER = 1
        /**
         * Two fixed rows come before the recommendations: the no-results row at position 0 and the
         * header at position 1.
         */
        private const val RESULT_NOTHING_HEAD_COUNT = 2
    }
    var onTitleItemClicked: ((id: Int) -> Unit)? = null

    override fun getItemCount(): Int {
        if(isResultNothing) {
            // Example: three recommendations give 3 + 2 = 5 rows.
            return recommendList.size + RESULT_NOTHING_HEAD_COUNT
        }
        return resultList.size
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            isResultNothing -> when(position) {
                RESULT_NOTHING_HEAD -> ViewType.RESULT_NOTHING.value
                // Positions 2 and up are recommendation items.
                RESULT_NOTHING_RECOMMEND_HEADER -> ViewType.RECOMMEND_HEADER.value
                else -> ViewType.RECOMMEND_ITEM.value
            }
            else -> ViewType.RESULT_TITLE.value
        }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The no-results and header rows match no branch below, so nothing is bound for them.
        val viewType = getItemViewType(position)
        when (viewType) {
            ViewType.RESULT_TITLE.value -> {
                val title = resultList[position]
                (holder as SearchTitleViewHolder).setTitleEntity(title)
                holder.itemView.setOnClickListener {
                    onTitleItemClicked?.invoke(title.titleId)
                }
            }
            ViewType.RECOMMEND_ITEM.value -> {
                // Skips the two fixed rows, so position 2 maps to recommendList[0] and position 4
                // maps to recommendList[2].
                val recommendPosition = position - RESULT_NOTHING_HEAD_COUNT
                val title = recommendList[recommendPosition]
                (holder as SearchTitleViewHolder).setTitleEntity(title)
                holder.itemView.setOnClickListener {
                    onTitleItemClicked?.invoke(title.titleId)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when {
            viewType == ViewType.RESULT_TITLE.value -> {
                val titleItemView = inflater.inflate(R.layout.search_result_title_item, parent, false)
                // true makes the holder load the result image and the magazine badge.
                SearchTitleViewHolder(titleItemView, true)
            }
            viewType == ViewType.RESULT_NOTHING.value -> {
                val nothingView = inflater.inflate(R.layout.search_result_nothing, parent, false)
                SearchResultNothingViewHolder(nothingView)
            }
            viewType == ViewType.RECOMMEND_HEADER.value -> {
                val recommendHeaderView = inflater.inflate(R.layout.search_top_recommend_header, parent, false)
                SearchRecommendHeaderViewHolder(recommendHeaderView)
            }
            else -> {
                val recommendItemView = inflater.inflate(R.layout.recommend_title_list_item, parent, false)
                // isResult defaults to false, so the holder loads the rectangular thumbnail into
                // the recommend image view.
                SearchTitleViewHolder(recommendItemView)
            }
        }
    }

    fun setRecommendList(list: List<Title>) {
        // Copies the list, so later changes to the caller's list do not alter the rows.
        val recommendList = ArrayList<Title>().apply { addAll(list) }
        this.recommendList = recommendList
        this.isResultNothing = true
        // Uses a full refresh because the item count and the view types change at once.
        this.notifyDataSetChanged()
    }
}
