/*
 * Fills a list whose position 0 is a sort toggle, position 1 a feature banner, and positions from
 * 2 on one row per title id. The adapter works from its own copies of the view model's titles,
 * weekday data and viewed list. It takes those copies at construction, and refreshTitleList and
 * refreshViewedList replace them. generateTitleIdList turns the weekday data and current sort type
 * into the ordered row ids. Feature and list holders share one component binding, which
 * setupComponentsLayout fills.
 */
package com.calvotor.mage2.ui.serial.views.layouts.adapter

import android.annotation.SuppressLint
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.SerialFeatureItemBinding
import com.calvotor.mage2.databinding.SerialItemComponentsBinding
import com.calvotor.mage2.databinding.SerialListItemBinding
import com.calvotor.mage2.databinding.SerialSortItemBinding
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.Weekday
import com.calvotor.mage2.viewmodels.SerialBodyViewModel
import mage.app.common.model.enums.PublishCategory
import app.core.common.data.model.SortType
import com.calvotor.mage2.model.sqlite.entity.ReadStatus as LastViewedTitle
import app.core.common.util.ImageLoader
import java.lang.ref.WeakReference
import java.text.NumberFormat

class SerialBodyAdapter(
    private val fragment: WeakReference<Fragment>,
    private val viewModel: SerialBodyViewModel,
    private var currentSortType: SortType
) : RecyclerView.Adapter<SerialBodyAdapter.ViewHolder>() {

    /**
     * Snapshots are taken here, so later view model changes reach the rows only through the
     * refresh methods.
     */
    private var titleList: Array<Title> = viewModel.titleList.copyOf()
    private var weekday: Weekday = viewModel.weekday.copy()
    private var previousCount = 0
    private var lastViewedList: List<LastViewedTitle> = viewModel.lastViewed.toList()
    /**
     * Must stay below titleList, weekday and currentSortType: property initializers run in order,
     * and generateTitleIdList reads all three.
     */
    private var titleIdList: List<Int> = generateTitleIdList()

    private fun generateTitleIdList(): List<Int> {
        // NEWEST keeps the weekday order minus the feature id, which is already shown at position
        // 1. remove drops only its first occurrence.
        val idList = if (currentSortType == SortType.NEWEST) {
            weekday.titleIdList.toMutableList().apply {
                weekday.featureTitleId?.let { remove(it) }
            }
        } else {
            // A null popularity list gives no title rows, leaving only the header and the
            // collapsed feature.
            weekday.popularTitleIdList?.toMutableList() ?: mutableListOf()
        }

        // Ids are collected first and removed afterwards, because removing inside the for loop
        // would throw ConcurrentModificationException. Example: ids [3, 5, 7] with Titles only for
        // 3 and 7 give [3, 7].
        val removeList = mutableListOf<Int>()
        for (id in idList) {
            val title = titleList.find { it.titleId == id }
            if (title == null) removeList.add(id)
        }

        for (id in removeList) {
            idList.remove(id)
        }
        return idList
    }

    /**
     * Set by the owner. While they are null, taps change nothing beyond the sort buttons' check
     * state.
     */
    var onTitleClicked: ((Title) -> Unit)? = null
    var onSortButtonClicked: ((SortType) -> Unit)? = null

    /**
     * Read on each use. If the fragment was collected, null is passed on to ImageLoader.
     */
    private val lifecycleOwner get() = fragment.get()?.viewLifecycleOwner
    private val newTitleIdList: Array<Int> get() = weekday.newTitleIdList ?: emptyArray()

    @SuppressLint("NotifyDataSetChanged")
    fun notifyAllItemsNoneAnimation() {
        notifyDataSetChanged()
    }

    /**
     * Leaves position 0, the sort header, out of the change. previousCount must hold the count
     * from before titleIdList was regenerated. Example: 12 old rows and 7 new ids remove 11 rows
     * and insert 8.
     */
    private fun notifyAllItems() {
        notifyItemRangeRemoved(1, previousCount - 1)
        notifyItemRangeInserted(1, itemCount - 1)
    }

    /**
     * Rebinds every row but the sort header, so badges pick up the new viewed list.
     */
    private fun notifySortTargetItems() {
        notifyItemRangeChanged(1, itemCount - 1)
    }

    /**
     * Shared by all feature holders. The first bound holder's margins are kept so that a collapsed
     * holder can be restored.
     */
    private var featureTopBottomMargin: Pair<Int, Int>? = null
    private fun onBindSerialFeatureViewHolder(holder: FeatureViewHolder, position: Int) {
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams

        if (featureTopBottomMargin == null) {
            featureTopBottomMargin = Pair(params.topMargin, params.bottomMargin)
        }

        val title = titleList.find { it.titleId == weekday.featureTitleId }
        // The row is collapsed rather than removed, so list rows always start at position 2.
        // POPULARITY never shows the feature.
        if (title == null || currentSortType == SortType.POPULARITY) {
            // hide holder
            holder.itemView.visibility = View.GONE
            params.height = 0
            params.topMargin = 0
            params.bottomMargin = 0
            return
        }

        // show holder
        params.topMargin = featureTopBottomMargin?.first ?: 0
        params.bottomMargin = featureTopBottomMargin?.second ?: 0
        // Undoes the zero height of an earlier collapse, since holders are recycled.
        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        holder.itemView.visibility = View.VISIBLE

        val url = title.featureImageUrl

        url?.let {
            ImageLoader.loadImage(lifecycleOwner, holder.components.titleImage, it, shouldCenterCrop = false)
        }
        setupComponentsLayout(holder.components, holder.itemView, title, position)
    }

    private fun onBindSerialListViewHolder(holder: ListViewHolder, position: Int) {
        // Rows after the header and feature map onto titleIdList, so position 2 reads index 0.
        val index = position - 2
        val id = titleIdList[index]
        val title = titleList.find { it.titleId == id }
        if (title == null) {
            return
        }

        val url = title.thumbnailRectImageUrl
        ImageLoader.loadImage(lifecycleOwner, holder.components.titleImage, url, shouldCenterCrop = false)
        // index, not position, is passed, so the ranking badge at position 2 reads 1.
        setupComponentsLayout(holder.components, holder.itemView, title, index)
    }

    private fun onBindSerialSortHolder(holder: SerialSortHolder) {
        val list = listOf(holder.sortOrderNew, holder.sortOrderPopularity)
        // Each pair is destructured into its button and the SortType it selects. The listener is
        // set again on every bind.
        for ((button, type) in list) {
            button.setOnClickListener(
                ImageLoader.ClickListenerWrapper {
                    // The check state changes at once. titleIdList changes only when
                    // refreshTitleList is called.
                    updateSortButton(holder, type)
                    onSortButtonClicked?.invoke(type)
                }
            )
        }

        // Resyncs the check state with the adapter's sort type whenever the header is rebound.
        updateSortButton(holder, currentSortType)
    }

    private fun setupComponentsLayout(binding: SerialItemComponentsBinding, itemView: View, title: Title, index: Int) {
        binding.titleNameText.text = title.titleName

        // Any nonzero favoriteDisplay shows the score. INVISIBLE, unlike GONE, keeps the hidden
        // views' space.
        if (title.favoriteDisplay != 0) {
            binding.favoriteImage.visibility = View.VISIBLE
            binding.favoriteScoreText.visibility = View.VISIBLE
            // A null score shows empty text. Other scores use the default locale's grouping, so
            // 12345 reads 12,345 under a US locale.
            binding.favoriteScoreText.text = title.favoriteScore.let {
                if (it == null) "" else NumberFormat.getNumberInstance().format(it)
            }
        } else {
            binding.favoriteImage.visibility = View.INVISIBLE
            binding.favoriteScoreText.visibility = View.INVISIBLE
        }

        // The present icon shows when the title id is in the weekday's bonus point list.
        binding.pointPresentImage.visibility = if (weekday.bonusPointTitleId.any { it == title.titleId }) View.VISIBLE else View.INVISIBLE

        if (currentSortType == SortType.NEWEST) {
            // publishCategory is used as an index into PublishCategory's values. An out-of-range
            // number gives null, which hides the label.
            val category = PublishCategory.values().getOrNull(title.publishCategory)
            binding.publishCategoryText.visibility = if (category == PublishCategory.READING_OUT) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The original badge shows only when the reading-out label is hidden, so the two never
            // appear together.
            if (binding.publishCategoryText.visibility == View.VISIBLE) {
                binding.originalBadge.visibility = View.GONE
            } else {
                // magazine category 1 marks an original title
                binding.originalBadge.visibility = if (title.magazineCategory == 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            binding.serialBadgeView.setupBadge(title, newTitleIdList, ArrayList(lastViewedList))
        } else {
            binding.serialBadgeView.setRankingBadge(index + 1)
            binding.publishCategoryText.visibility = View.GONE
            binding.originalBadge.visibility = View.GONE
        }
        // Set again on each bind, so a recycled view reports its current title.
        itemView.setOnClickListener { onTitleClicked?.invoke(title) }
    }

    private fun updateSortButton(holder: SerialSortHolder, currentSort: SortType) {
        val list = listOf(holder.sortOrderNew, holder.sortOrderPopularity)
        for ((button, type) in list) {
            button.isChecked = currentSort == type
        }
    }

    /**
     * Copies the array, so later changes to the caller's array don't reach the rows.
     */
    fun refreshTitleList(titleList: Array<Title>, weekday: Weekday, sortOrder: SortType) {
        this.titleList = titleList.copyOf()
        this.weekday = weekday.copy()
        this.currentSortType = sortOrder

        // Taken before titleIdList is replaced, because itemCount derives from it and
        // notifyAllItems needs the old count.
        previousCount = itemCount
        titleIdList = generateTitleIdList()
        notifyAllItems()
    }

    fun refreshViewedList(viewedList: List<LastViewedTitle>) {
        lastViewedList = viewedList.toList()
        notifySortTargetItems()
    }

    override fun getItemCount(): Int {
        // Two fixed rows, the header and the feature, come before the titles, even while the
        // feature is collapsed.
        return titleIdList.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                SerialSortHolder.ITEM_VIEW_TYPE
            }
            1 -> {
                FeatureViewHolder.ITEM_VIEW_TYPE
            }
            else -> {
                ListViewHolder.ITEM_VIEW_TYPE
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is SerialSortHolder -> {
                onBindSerialSortHolder(holder)
            }
            is FeatureViewHolder -> {
                onBindSerialFeatureViewHolder(holder, position)
            }
            is ListViewHolder -> {
                onBindSerialListViewHolder(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder = when (viewType) {
            SerialSortHolder.ITEM_VIEW_TYPE -> {
                val binding = SerialSortItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SerialSortHolder(binding)
            }
            FeatureViewHolder.ITEM_VIEW_TYPE -> {
                val binding = SerialFeatureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val holder = FeatureViewHolder(binding)

                // Feature rows use the 44px present icon and list rows the 36px one. The icon is
                // set once at creation, because it never varies per title.
                val image = holder.components.pointPresentImage
                val res = holder.itemView.resources
                image.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        res,
                        R.drawable.icon_present_text_44px,
                        null
                    )
                )

                val titleImage = holder.components.titleImage
                titleImage.outlineProvider = RoundedOutlineProvider()

                val params = titleImage.layoutParams as ConstraintLayout.LayoutParams
                // The H prefix derives height from width at 341 wide to 153 high, so a 341px wide
                // image is 153px tall.
                params.dimensionRatio = "H,341:153"
                titleImage.layoutParams = params
                holder
            }
            else -> {
                val binding = SerialListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val holder = ListViewHolder(binding)

                val image = holder.components.pointPresentImage
                val res = holder.itemView.resources
                image.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        res,
                        R.drawable.icon_present_text_36px,
                        null
                    )
                )
                holder.components.titleImage.outlineProvider = RoundedOutlineProvider()

                holder
            }
        }
        return holder
    }

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class SerialSortHolder(binding: SerialSortItemBinding) : ViewHolder(binding.root) {
        /**
         * Pairs a sort button with the SortType it selects. The header's loops destructure these
         * pairs.
         */
        val sortOrderNew = binding.sortOrderNew to SortType.NEWEST
        val sortOrderPopularity = binding.sortOrderPopularity to SortType.POPULARITY

        companion object {
            const val ITEM_VIEW_TYPE = 0
        }
    }

    class FeatureViewHolder(binding: SerialFeatureItemBinding) : ViewHolder(binding.root) {
        /**
         * Binds the shared component views inside the feature layout, so setupComponentsLayout can
         * fill them.
         */
        val components: SerialItemComponentsBinding = SerialItemComponentsBinding.bind(binding.root)

        companion object {
            const val ITEM_VIEW_TYPE = 1
        }
    }

    class ListViewHolder(binding: SerialListItemBinding) : ViewHolder(binding.root) {
        val components: SerialItemComponentsBinding = SerialItemComponentsBinding.bind(binding.root)

        companion object {
            const val ITEM_VIEW_TYPE = 2
        }
    }

    /**
     * Rounds only the top corners. The rect extends cornerRadius below the view, so its bottom
     * corners fall outside it. Example: height 200 and radius 16 give a rect 216 tall.
     */
    class RoundedOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val cornerRadius = view.context.resources.getDimension(R.dimen.serial_item_round)
            val width = view.width
            val height = view.height

            outline.setRoundRect(0, 0, width, (height + cornerRadius).toInt(), cornerRadius)
            // Makes the outline clip the image's content.
            view.clipToOutline = true
        }
    }
}
