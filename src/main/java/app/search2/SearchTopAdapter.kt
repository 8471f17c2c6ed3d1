/*
 * Drives the search top screen: a header with keyword and genre lists, a fixed row, then one
 * Compose row per recommended title. Callers fill the three lists in place, set the matching
 * loaded flags and call notifyIfAllLoaded; until all three flags are set the adapter reports zero
 * items. The keyword and genre lists are shared by reference with the header holder, whose nested
 * adapters are refreshed on each header bind. Clicks from those lists come back through
 * KeywordSelectCallback and GenreSelectCallback, which read names from these lists before calling
 * the outer handlers.
 */
package app.search2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.search.SearchActionHandler
import app.search.SearchScreenCallbacks
import app.search.SearchTopClickHandler
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.GenreSearch
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleTag
import com.calvotor.mage2.ui.search.views.SearchRecommendItemComposeView

class SearchTopAdapter(
    private val lifecycleOwner: LifecycleOwner,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the header with the keyword and genre lists, 1 a layout that needs no
        // binding, and every later position a recommendation.
        return when (position) {
            0 -> VIEW_TYPE_HEADER
            1 -> VIEW_TYPE_NOTHING
            else -> VIEW_TYPE_RECOMMEND
        }
    }

    var onKeywordSelected: SearchTopClickHandler? = null
    var onGenreSelected: SearchTopClickHandler? = null
    var onKeywordViewAllClick: SearchActionHandler? = null
    var onGenreViewAllClick: SearchActionHandler? = null
    var onRecommendItemClick: SearchScreenCallbacks? = null
    var onMagazineCategoryClick: (() -> Unit)? = null

    var keywordLoaded: Boolean = false
    var genreLoaded: Boolean = false
    var recommendLoaded: Boolean = false

    /**
     * These lists are declared val, so the header holder's nested adapters, which receive these
     * same instances, see every change made in place.
     */
    val keywordList: ArrayList<TitleTag> = arrayListOf()
    val genreList: ArrayList<GenreSearch> = arrayListOf()
    val recommendList: ArrayList<Title> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.search_top_item_head, parent, false)
                SearchTopHeaderViewHolder(view, keywordList, genreList, lifecycleOwner)
            }
            VIEW_TYPE_NOTHING -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.search_top_recommend_header, parent, false)
                HeaderViewHolder(v)
            }
            else -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.recommend_title_list_item, parent, false).let {
                        it.setViewTreeLifecycleOwner(lifecycleOwner)
                        RecommendTitleViewHolder(it)
                    }
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        // Stays at zero until all three sources are loaded; with 4 recommendations it then reports
        // 6.
        return if (keywordLoaded && genreLoaded && recommendLoaded) {
            recommendList.size + 2
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> {
                (holder as SearchTopHeaderViewHolder).let {
                    // The nested adapters hold the shared lists, so refreshing them here shows
                    // whatever the lists contain now.
                    it.keywordRecyclerView.adapter?.notifyDataSetChanged()
                    it.genreRecyclerView.adapter?.notifyDataSetChanged()
                    // Fresh callbacks bound to this adapter, which look up names in keywordList
                    // and genreList.
                    it.keywordSelectCallback = KeywordSelectCallback(this)
                    it.genreSelectCallback = GenreSelectCallback(this)
                }
                holder.mageOriginalButton.apply {
                    // Index 0 routes to onKeywordViewAllClick, and index 1 routes to
                    // onGenreViewAllClick.
                    setOnClickListener(ActionClickListener(this@SearchTopAdapter, 0))
                }
                holder.viewAllTitleButton.apply {
                    setOnClickListener(ActionClickListener(this@SearchTopAdapter, 1))
                }
                holder.magazineCategoryButton.setOnClickListener { onMagazineCategoryClick?.invoke() }
            }
            VIEW_TYPE_RECOMMEND -> {
                (holder.itemView as SearchRecommendItemComposeView).apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                    // Offset by the header and the fixed row.
                    recommend = recommendList[position - 2]
                    onRecommendItemClick?.let {
                        onClickItem = it
                    } ?: return
                }
            }
        }
    }

    /**
     * Refreshes the whole list only once all three loaded flags are set, so a partial load shows
     * nothing rather than a half-filled screen.
     */
    fun notifyIfAllLoaded() {
        if (keywordLoaded && genreLoaded && recommendLoaded) {
            notifyDataSetChanged()
        }
    }

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_NOTHING = 1
        const val VIEW_TYPE_RECOMMEND = 2
    }
}
