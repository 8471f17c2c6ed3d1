/*
 * Shows the alphabet search list from viewModel.searchItems as header rows and title rows. Header
 * items (viewType 1) use view type 0 and show their line's title. Title items (viewType 2) use
 * view type 1 and are filled from viewModel.titles by matching titleId against the item's
 * position. When a title is not loaded yet, the row is blanked and the line's title ids from
 * allTitleLists are requested through coinRepository. A tap goes from the row to the holder's
 * clickHandler, which is a TitleClickHandler, and from there to onTitleClick.
 */
package app.search2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.capi.LiveDataUtils
import app.comic.model.AlphabetSearchItem
import app.imageload.ImageUtils
import app.content2.LiveDataUpdateLambda
import app.util2.TitleListItemSearchAllComponentsBinding
import app.viewer3.SearchAllAlphabetHeaderBinding
import app.viewmodel.CoinViewModel
import com.applovin.impl.ViewHelpers
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.common.views.RoundImageView
import java.io.InvalidClassException
import java.text.NumberFormat

class TitleListAdapter(val viewModel: CoinViewModel, val fragment: Fragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * TitleClickHandler reads this at click time, so it can be set or changed after rows are
     * bound.
     */
    var onTitleClick: ((Title) -> Unit)? = null

    /**
     * Reads the current value on each call; a null list gives 0 rows.
     */
    override fun getItemCount(): Int = viewModel.searchItems.value?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // getOrNull keeps out-of-range positions from throwing; such positions fall back to the
        // title row type.
        val item = viewModel.searchItems.value?.getOrNull(position)
        // View type 0 is the alphabet header (item type 1), 1 is a title row (also used when the item is missing)
        return if (item?.viewType == 1) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list or a position past its end leaves the holder as it was.
        val searchItem = viewModel.searchItems.value?.getOrNull(position) ?: return

        // Items with any viewType other than 1 or 2 are not bound. A holder of the wrong class for
        // its item is skipped rather than cast.
        when (searchItem.viewType) {
            1 -> {
                if (holder !is TitleHeaderViewHolder) {
                    return
                }
                // The header's label is the string resource of the item's line, as in
                // AlphabetAdapter.
                val text = holder.itemView.resources.getString(searchItem.line.titleResId)
                holder.label.text = text
            }
            2 -> {
                if (holder !is TitleViewHolder) {
                    return
                }
                bindTitle(holder, searchItem, position)
            }
        }
    }

    private fun bindTitle(holder: TitleViewHolder, item: AlphabetSearchItem, position: Int) {
        // A null item.position is replaced by -1, so it matches no title unless some titleId is
        // -1. The first matching title wins.
        val title =
            viewModel.titles.value?.firstOrNull { it.titleId == (item.position ?: -1) }
        if (title != null) {
            // The thumbnail load is scoped to the view lifecycle of the fragment held by the
            // holder.
            ImageUtils.loadImage(
                holder.fragment.viewLifecycleOwner,
                holder.thumbnailImage,
                title.thumbnailImageUrl,
                false
            )
            // Magazine categories 1 and 47 show a badge
            when (title.magazineCategory) {
                1 -> {
                    holder.originalBadge.visibility = View.VISIBLE
                    val drawable = ResourcesCompat.getDrawable(holder.originalBadge.resources, 2131231460, null)
                    holder.originalBadge.setImageDrawable(drawable)
                }
                47 -> {
                    holder.originalBadge.visibility = View.VISIBLE
                    val drawable = ResourcesCompat.getDrawable(holder.originalBadge.resources, 2131231458, null)
                    holder.originalBadge.setImageDrawable(drawable)
                }
                else -> {
                    // Setting GONE here also clears a badge that a recycled row kept from an
                    // earlier title.
                    holder.originalBadge.visibility = View.GONE
                }
            }
            // All three texts are overwritten from the title on each bind, so no text from a
            // recycled row is left.
            holder.titleNameText.text = title.titleName
            holder.additionalText.text = title.shortIntroductionText
            holder.accentText.text = title.campaignText
            // favorite, support
            val favoriteNum = NumberFormat.getNumberInstance().format(title.favoriteScore)
            holder.favoriteNum.text = favoriteNum
            val favoriteDisplay = if (title.favoriteDisplay > 0) View.VISIBLE else View.GONE
            holder.favoriteNum.visibility = favoriteDisplay
            holder.favoriteIcon.visibility = favoriteDisplay
            // Support follows the same rule: a supportDisplay of 0 or less hides both the number
            // and its icon.
            val supportNum = NumberFormat.getNumberInstance().format(title.supportScore)
            holder.supportNum.text = supportNum
            val display = if (title.supportDisplay > 0) View.VISIBLE else View.GONE
            holder.supportNum.visibility = display
            holder.supportIcon.visibility = display
            // The text is cleared first, so a recycled row whose title has no free episodes shows
            // nothing. A count such as 3 is formatted into the free-episodes string with
            // String.format.
            holder.freeEpisodesText.text = ""
            if (title.freeEpisodeCount > 0) {
                val text = holder.itemView.context.getString(R.string.search_result_item_free_episodes)
                holder.freeEpisodesText.text =
                    String.format(text, title.freeEpisodeCount)
            }

            // The action reads holder.clickHandler when tapped, not now, so the assignment made
            // after this block still applies to this bind.
            ImageUtils.setOnClickAction(holder.itemView) {
                holder.clickHandler?.invoke(title)
            }
        } else {
            // Placeholder state: every text is emptied, the thumbnail, badge and icons are removed
            // or hidden, and the click action does nothing. This keeps a recycled row from showing
            // an earlier title.
            holder.thumbnailImage.setImageDrawable(null)
            holder.originalBadge.visibility = View.GONE
            holder.titleNameText.text = ""
            holder.additionalText.text = ""
            holder.accentText.text = ""
            holder.favoriteNum.text = ""
            holder.supportNum.text = ""
            holder.freeEpisodesText.text = ""
            holder.favoriteIcon.visibility = View.GONE
            holder.supportIcon.visibility = View.GONE
            ImageUtils.setOnClickAction(holder.itemView) {}
        }

        if (title == null) {
            // The title is not loaded yet: request the titles of this alphabet line
            val line = viewModel.searchItems.value?.get(position)?.line
            if (line != null) {
                // The id list is taken from the allTitleLists entry whose orderIndex equals the
                // line's id. With no such entry, or a null value, nothing is requested.
                val list = viewModel.allTitleLists.value?.firstOrNull { it.orderIndex == line.id }?.titleIdList
                if (list != null) {
                    // The request covers every id in the line's list, not only this row's title.
                    val idList = list.toIntArray()
                    val likeStatusLiveData = viewModel.coinRepository.getTitleList(idList)
                    val mediatorLiveData = LiveDataUtils.toMediator(likeStatusLiveData)
                    // The mediator is registered with sessionRepository. The loaded titles are
                    // added to the list's titles for the whole line.
                    viewModel.sessionRepository.observe(mediatorLiveData)
                    // Only a non-null data field is passed on; a result without data changes
                    // nothing here.
                    LiveDataUtils.observe(likeStatusLiveData) { statuses ->
                        statuses.data?.let { LiveDataUpdateLambda(18, viewModel, line).invoke(it) }
                    }
                }
            }
        }
        // This is set on every bind, placeholder rows included, even though a placeholder's click
        // action never reads it.
        holder.clickHandler = TitleClickHandler(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types match getItemViewType: 0 builds the alphabet header and 1 builds the title
        // row. Any other value throws InvalidClassException.
        if (viewType == 0) {
            val view: View = ViewHelpers.inflate(parent, R.layout.search_all_alphabet_header, parent, false)
            val alphabetHeader: TextView? = ViewBindings.findChildViewById(view, R.id.alphabetHeader)
            // Creation throws if the header layout lacks alphabetHeader.
            if (alphabetHeader == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.alphabetHeader)
                )
            }
            val layout = view as ConstraintLayout
            val binding = SearchAllAlphabetHeaderBinding(5, layout, alphabetHeader)
            return TitleHeaderViewHolder(binding)
        } else if (viewType == 1) {
            val view: View = ViewHelpers.inflate(parent, R.layout.title_list_item_search_all_components, parent, false)
            // missingId is advanced before each lookup, so the thrown message names the first of
            // the twelve required views that is absent. All twelve must exist to build the
            // binding.
            var missingId = R.id.accentText
            val accentText: TextView? = ViewBindings.findChildViewById(view, R.id.accentText)
            if (accentText != null) {
                missingId = R.id.additionalText
                val additionalText: TextView? = ViewBindings.findChildViewById(view, R.id.additionalText)
                if (additionalText != null) {
                    missingId = R.id.alphabetGuideLine
                    val alphabetGuideLine: Guideline? = ViewBindings.findChildViewById(view, R.id.alphabetGuideLine)
                    if (alphabetGuideLine != null) {
                        missingId = R.id.favoriteIcon
                        val favoriteIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.favoriteIcon)
                        if (favoriteIcon != null) {
                            missingId = R.id.favoriteNum
                            val favoriteNum: TextView? = ViewBindings.findChildViewById(view, R.id.favoriteNum)
                            if (favoriteNum != null) {
                                missingId = R.id.freeEpisodesText
                                val freeEpisodesText: TextView? = ViewBindings.findChildViewById(view, R.id.freeEpisodesText)
                                if (freeEpisodesText != null) {
                                    missingId = R.id.listSeparator
                                    val listSeparator: View? = ViewBindings.findChildViewById(view, R.id.listSeparator)
                                    if (listSeparator != null) {
                                        missingId = R.id.originalBadge
                                        val originalBadge: RoundImageView? = ViewBindings.findChildViewById(view, R.id.originalBadge)
                                        if (originalBadge != null) {
                                            missingId = R.id.supportIcon
                                            val supportIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.supportIcon)
                                            if (supportIcon != null) {
                                                missingId = R.id.supportNum
                                                val supportNum: TextView? = ViewBindings.findChildViewById(view, R.id.supportNum)
                                                if (supportNum != null) {
                                                    missingId = R.id.thumbnailImage
                                                    val thumbnailImage: RoundImageView? =
                                                        ViewBindings.findChildViewById<RoundImageView>(view, R.id.thumbnailImage)
                                                    if (thumbnailImage != null) {
                                                        missingId = R.id.titleNameText
                                                        val titleNameText: TextView? =
                                                            ViewBindings.findChildViewById<TextView>(view, R.id.titleNameText)
                                                        if (titleNameText != null) {
                                                            val layout = view as ConstraintLayout
                                                            val binding = TitleListItemSearchAllComponentsBinding(
                                                                layout, accentText, additionalText, favoriteIcon,
                                                                favoriteNum, freeEpisodesText, listSeparator,
                                                                originalBadge, supportIcon, supportNum,
                                                                thumbnailImage, titleNameText, 3
                                                            )
                                                            // The holder keeps the fragment so that image loads
                                                            // in bindTitle follow that fragment's view
                                                            // lifecycle.
                                                            return TitleViewHolder(binding, fragment)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else {
            throw InvalidClassException("failed to create holder")
        }
    }
}
