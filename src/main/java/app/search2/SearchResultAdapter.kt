/*
 * Feeds a RecyclerView with either search results or a recommendation layout, switched by
 * recommendMode. getItemCount and getItemViewType both read the flag, and onCreateViewHolder and
 * onBindViewHolder dispatch on the type those return, so the flag and the lists must agree before
 * any notify call. Result rows are plain views filled from one Title each. Recommendation rows are
 * Compose views that each get one Title and the shared onRecommendClick.
 */
package app.search2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.imageload.ImageUtils
import app.listeners.ClickHandler
import app.search.SearchResultFragment
import app.search.SearchResultLambda
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.search.views.SearchRecommendItemComposeView
import java.text.NumberFormat

class SearchResultAdapter(
    var resultList: ArrayList<Title>,
    private val lifecycleOwner: SearchResultFragment,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Titles shown after the two fixed rows in recommend mode; position p shows recommendList[p -
     * 2].
     */
    var recommendList: ArrayList<Title> = arrayListOf()

    /**
     * Switches counting, typing and binding between the two layouts; after it changes, the adapter
     * must be notified or RecyclerView works from stale counts and types.
     */
    var recommendMode: Boolean = false
    /**
     * Handed to each recommendation view on bind; while it is null, bind leaves the view's
     * onClickItem as it was.
     */
    var onRecommendClick: SearchResultLambda? = null

    override fun getItemCount(): Int {
        // Recommend mode adds two fixed rows, so 3 recommendations give 5 items.
        return if (recommendMode) {
            recommendList.size + 2
        } else {
            resultList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (recommendMode) {
            // Position 0 is the empty-result row, 1 the recommendation header, and every later
            // position a recommendation.
            when (position) {
                0 -> {
                    VIEW_TYPE_NOTHING
                }
                1 -> {
                    VIEW_TYPE_HEADER
                }
                else -> {
                    VIEW_TYPE_RECOMMEND
                }
            }
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only result and recommendation rows need binding; the two fixed rows are static layouts.
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            val title = resultList[position]
            (holder as SearchResultViewHolder).let { viewHolder ->
                ImageUtils.loadImage(
                    owner = viewHolder.lifecycleOwner,
                    view = viewHolder.thumbnailImage,
                    url = title.thumbnailImageUrl,
                )
                // The badge view is optional in the layout; every branch sets its visibility, so a
                // recycled row never keeps the previous title's badge.
                viewHolder.originalBadge?.let { badge ->
                    when (title.magazineCategory) {
                        1 -> {
                            badge.visibility = View.VISIBLE
                            badge.setImageDrawable(ResourcesCompat.getDrawable(
                                badge.resources,
                                R.drawable.badge_original_title,
                                null
                            ))
                        }
                        47 -> {
                            badge.visibility = View.VISIBLE
                            badge.setImageDrawable(ResourcesCompat.getDrawable(
                                badge.resources,
                                R.drawable.icon_micro_unit,
                                null
                            ))
                        }
                        else -> {
                            badge.visibility = View.GONE
                        }
                    }
                }
                viewHolder.titleName.text = title.titleName
                viewHolder.additionalText.text = title.shortIntroductionText
                viewHolder.accentText.text = title.campaignText

                // Scores use the default locale's number format, so 12345 shows as 12,345 in an
                // English locale.
                viewHolder.favoriteNum?.let {
                    it.text =
                        NumberFormat.getNumberInstance().format(title.favoriteScore)
                }
                // Count and icon are shown or hidden together, driven by favoriteDisplay rather
                // than by the score itself.
                viewHolder.favoriteNum?.visibility =
                    if (title.favoriteDisplay > 0) View.VISIBLE else View.GONE
                viewHolder.favoriteIcon?.visibility =
                    if (title.favoriteDisplay > 0) View.VISIBLE else View.GONE
                viewHolder.supportNum?.let {
                    it.text =
                        NumberFormat.getNumberInstance().format(title.supportScore)
                }
                viewHolder.supportNum?.visibility =
                    if (title.supportDisplay > 0) View.VISIBLE else View.GONE
                viewHolder.supportIcon?.visibility =
                    if (title.supportDisplay > 0) View.VISIBLE else View.GONE

                viewHolder.freeEpisodesText.apply {
                    // Cleared first so that a recycled row whose new title has no free episodes
                    // doesn't keep the old text.
                    text = ""
                    if (title.freeEpisodeCount > 0) {
                        val textFormat =
                            viewHolder.itemView.context.getString(R.string.search_result_item_free_episodes)
                        // The resource string serves as a format pattern, with the free episode
                        // count as its argument.
                        text = String.format(textFormat, title.freeEpisodeCount)
                    }
                }

                // The click handler is rebuilt on each bind so that it carries the title this row
                // now shows.
                viewHolder.itemView.setOnClickListener(ClickHandler(4, this, title))
            }
        } else if (getItemViewType(position) == VIEW_TYPE_RECOMMEND) {
            (holder.itemView as SearchRecommendItemComposeView).apply {
                // The recommendation layout's root must be a SearchRecommendItemComposeView; its
                // composition is disposed when the view leaves the window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                // Offset by the two fixed rows at positions 0 and 1.
                recommend = recommendList[position - 2]
                onRecommendClick?.let {
                    onClickItem = it
                } ?: return
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val holder: RecyclerView.ViewHolder = when (viewType) {
            VIEW_TYPE_NORMAL -> {
                val v = inflater.inflate(R.layout.search_result_title_item, parent, false)
                SearchResultViewHolder(v, lifecycleOwner)
            }
            VIEW_TYPE_NOTHING -> {
                NothingViewHolder(inflater.inflate(R.layout.search_result_nothing, parent, false))
            }
            VIEW_TYPE_HEADER -> {
                HeaderViewHolder(inflater.inflate(R.layout.search_top_recommend_header, parent, false))
            }
            else -> {
                inflater.inflate(R.layout.recommend_title_list_item, parent, false).let {
                    // The fragment becomes the view-tree lifecycle owner so the Compose content in
                    // this layout can find a lifecycle.
                    it.setViewTreeLifecycleOwner(lifecycleOwner)
                    RecommendTitleViewHolder(it)
                }
            }
        }
        return holder
    }

    /**
     * The type ids are only compared within this adapter, so they just need to be distinct.
     */
    companion object {
        const val VIEW_TYPE_NORMAL = 1
        const val VIEW_TYPE_NOTHING = 2
        const val VIEW_TYPE_HEADER = 3
        const val VIEW_TYPE_RECOMMEND = 4
    }
}
