/*
 * Builds the header row of the search top screen, with a wrapping keyword list, a genre grid and a
 * search button. The nested adapters are created once in init from the lists passed in. Their
 * click lambdas read this holder's callbacks only when a tap happens, so the owner can set or
 * replace those callbacks after construction.
 */
package com.calvotor.mage2.ui.search.views

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GenreSearch
import com.calvotor.mage2.generated.model.TitleTag

class SearchTopHeaderViewHolder(
    itemView: View,
    keywordList: List<TitleTag>,
    genreList: List<GenreSearch>
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * With 6 spans, a genre cell takes 2 on phones, giving 3 per row, or 1 on tablets, giving
         * 6 per row.
         */
        const val SPAN_COUNT = 6
        const val SPAN_SIZE_PHONE = 2
        const val SPAN_SIZE_TABLET = 1
    }

    val searchMageOriginalButton: ImageButton = itemView.requireViewById(R.id.searchMageOriginalButton)

    private val keywordRecyclerView: RecyclerView = itemView.requireViewById(
        R.id.keywordRecyclerView
    )
    private val genreRecyclerView: RecyclerView = itemView.requireViewById(
        R.id.genreRecyclerView
    )

    var onKeywordButtonClicked: ((Int) -> Unit)? = null
    var onGenreButtonClicked: ((Int) -> Unit)? = null

    init {
        val keywordAdapter = KeywordAdapter(keywordList).apply {
            onItemClicked = { onKeywordButtonClicked?.invoke(it) }
        }
        // Places keywords left to right and wraps to a new line when a row is full; items are
        // stretched across the line's cross axis.
        val flexboxLayoutManager =
            FlexboxLayoutManager(itemView.context, FlexDirection.ROW, FlexWrap.WRAP).apply {
                alignItems = AlignItems.STRETCH
            }

        keywordRecyclerView.apply {
            adapter = keywordAdapter
            layoutManager = flexboxLayoutManager
        }

        val gridLayoutManager = GridLayoutManager(itemView.context, SPAN_COUNT).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Queries the device info on every lookup, and every position gets the same
                    // size.
                    return if ((MageApplication.getInstance().deviceInfo.isTablet())) SPAN_SIZE_TABLET else SPAN_SIZE_PHONE
                }

            }
        }

        val genreAdapter = GenreAdapter(genreList).apply {
            onItemClicked = { onGenreButtonClicked?.invoke(it) }
        }

        genreRecyclerView.apply {
            layoutManager = gridLayoutManager
            adapter = genreAdapter
        }
    }

    /**
     * Call this after the owner refills the shared lists, because nothing else here notifies the
     * nested adapters.
     */
    fun notifyDataSetChanged() {
        keywordRecyclerView.adapter?.notifyDataSetChanged()
        genreRecyclerView.adapter?.notifyDataSetChanged()
    }
}
