/*
 * Feeds a RecyclerView with one weekday's serial titles: position 0 is a sort-order row, position
 * 1 a feature row, and each later position one title. The constructor and updateData take a
 * snapshot of titles, weekday and sort order. computeDisplayedTitleIds then turns the weekday's id
 * list for that order into the ids that have a matching Title. onCreateViewHolder builds one of
 * three holders by view type, and onBindViewHolder fills it. Feature and title rows share
 * bindTitleItem, and images load only while fragmentRef still yields a fragment.
 */
package app.list

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.comic.model.RankingOrder
import app.comic.model.ReadingStage
import app.imageload.ImageUtils
import app.listeners.ClickHandler
import app.magazine.ui.TitleListAction
import app.ui.binding.ConstraintTypedBinding
import app.viewer3.AccountViewModel as TitleHolder
import app.viewmodel.TitleWeeklyViewModel
import com.applovin.impl.ViewHelpers
import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.SerialItemComponentsBinding
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.Weekday
import com.calvotor.mage2.model.sqlite.entity.ReadStatus
import com.calvotor.mage2.ui.serial.views.layouts.SerialBadgeView
import java.lang.ref.WeakReference
import java.text.NumberFormat

class SerialAdapter(private val fragmentRef: WeakReference<Fragment>, viewModel: TitleWeeklyViewModel, private var sortOrder: RankingOrder)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() 
{
    /**
     * The array is copied with copyOf, so later changes to the view model's array reach the
     * adapter only through updateData.
     */
    private var titles = viewModel.titles.copyOf()
    private var weekday = viewModel.selectedWeekday.copy()
    private var newTitleIds = ArrayList(viewModel.extraItems.filterIsInstance<ReadStatus>())

    /**
     * Must stay below titles and weekday, because computeDisplayedTitleIds reads both and property
     * initialisers run in declaration order.
     */
    private var displayedTitleIds: MutableList<Int> = computeDisplayedTitleIds()
    var leftDecoration: ((Title) -> Unit)? = null
    var rightDecoration: ((RankingOrder) -> Unit)? = null
    private var featureMargins: Pair<Int, Int>? = null

    /**
     * Two fixed rows come before the titles, so 5 displayed ids give 7 items and adapter position
     * p shows displayedTitleIds[p - 2].
     */
    override fun getItemCount(): Int = displayedTitleIds.size + 2 // (sort, feature) + titles

    /**
     * These match the holders built in onCreateViewHolder: 0 is the sort row, 1 the feature row
     * and 2 every title row.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> 0
        1 -> 1
        else -> 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val serialHolder = holder as SerialViewHolder
        if (serialHolder is SortOrderViewHolder) {
            // Listeners are set again on each bind, each acting on this holder and the
            // RankingOrder paired with its option.
            for ((checkedTextView, order) in listOf(serialHolder.newestOption, serialHolder.popularityOption)) {
                ImageUtils.setOnClickAction(checkedTextView) { TitleListAction(4, this, serialHolder, order).invoke() }
            }

            updateSortOrderChecks(serialHolder, sortOrder)
        }
        else if (serialHolder is FeatureViewHolder) {
            val marginParams = serialHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            // The inflated layout's margins are captured on the first feature bind only, so they
            // can be restored after a hidden bind has zeroed them.
            if (featureMargins == null) {
                featureMargins = Pair(marginParams.topMargin, marginParams.bottomMargin)
            }
            val feature = titles.firstOrNull { it.titleId == weekday.featureTitleId }

            // The feature shows only when weekday.featureTitleId matches a loaded Title and the
            // popularity order is not selected.
            if (feature != null && sortOrder != RankingOrder.POPULARITY) {
                marginParams.topMargin = featureMargins?.first ?: 0
                marginParams.bottomMargin = featureMargins?.second ?: 0
                marginParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                serialHolder.itemView.visibility = View.VISIBLE

                val viewBinding = serialHolder.components
                val owner = fragmentRef.get()?.viewLifecycleOwner
                // No load starts when the feature has no image URL or no fragment can supply a
                // view lifecycle owner.
                feature.featureImageUrl?.let {
                    if (owner != null) ImageUtils.loadImage(
                        owner,
                        viewBinding.titleImage,
                        it
                    )
                }
                // Passes adapter position 1, which bindTitleItem uses only for the ranking badge
                // outside the newest order.
                bindTitleItem(viewBinding, serialHolder.itemView, feature, position)
            }
            else {
                // Height and both margins are zeroed along with GONE so the hidden row takes no
                // space above the titles.
                serialHolder.itemView.visibility = View.GONE
                marginParams.height = 0
                marginParams.topMargin = 0
                marginParams.bottomMargin = 0
            }
        }
        else if (serialHolder is ListViewHolder) {
            // Title rows are offset by the two fixed rows, so position 2 reads index 0.
            val titleId = displayedTitleIds[position - 2]
            // With no matching Title, or no fragment below, the method returns before loading an
            // image or binding text.
            val comic = titles.firstOrNull { it.titleId == titleId } ?: return

            val owner = fragmentRef.get()?.viewLifecycleOwner ?: return
            ImageUtils.loadImage(
                owner,
                serialHolder.components.titleImage,
                comic.thumbnailRectImageUrl
            )
            // position - 2 is zero-based, so the first title row later shows ranking badge 1.
            bindTitleItem(serialHolder.components, serialHolder.itemView, comic, position - 2)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = ViewHelpers.inflate(parent, R.layout.serial_sort_item, parent, false)
            // id of the child view reported when it is missing
            var missingId = R.id.separator
            val separator = ViewBindings.findChildViewById<View>(view, R.id.separator)
            // Before each lookup, missingId is set to the view about to be checked, so the
            // exception names the first required child that is absent.
            if (separator != null) {
                missingId = R.id.sortOrderNew
                val sortOrderNew = ViewBindings.findChildViewById<View>(view, R.id.sortOrderNew) as CheckedTextView?
                if (sortOrderNew != null) {
                    missingId = R.id.sortOrderPopularity
                    val sortOrderPopularity = ViewBindings.findChildViewById<View>(view, R.id.sortOrderPopularity) as CheckedTextView?
                    if (sortOrderPopularity != null) {
                        // The binding and holder are built only when all three children exist; any
                        // missing one falls through to the throw.
                        val binding = TitleHolder(view as ConstraintLayout, separator, sortOrderNew, sortOrderPopularity, 6)
                        return SortOrderViewHolder(binding)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        else if (viewType == 1) {
            val view = ViewHelpers.inflate(parent, R.layout.serial_feature_item, parent, false)
                ?: throw NullPointerException("rootView")
            val holder = FeatureViewHolder(ConstraintTypedBinding(view as ConstraintLayout, 2))
            val featureBinding = holder.components
            // feature_bg is set on pointPresentImage once at creation; bindTitleItem later only
            // toggles its visibility.
            val defaultImage = ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.feature_bg, null)

            featureBinding.pointPresentImage.setImageDrawable(defaultImage)
            val outlineProvider = RoundOutlineProvider()

            // The ratio derives height from width, so an image 341 pixels wide becomes 153 pixels
            // tall.
            featureBinding.titleImage.apply {
                this.outlineProvider = outlineProvider
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Assigning layoutParams back makes the view apply the changed ratio.
                    dimensionRatio = "H,341:153"
                } .also{ layoutParams = it }
            }

            return holder
        }
        else {
            val view = ViewHelpers.inflate(parent, R.layout.serial_list_item, parent, false)
                ?: throw NullPointerException("rootView")
            val holder = ListViewHolder(ConstraintTypedBinding(view as ConstraintLayout, 3))
            val itemBinding = holder.components
            val defaultImage = ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.item_default, null)
            
            // Title rows use item_default for the bonus marker, where the feature row uses
            // feature_bg.
            itemBinding.pointPresentImage.setImageDrawable(defaultImage)

            itemBinding.titleImage.apply {
                // Thumbnails get the rounded clip only; no dimension ratio is set here.
                outlineProvider = RoundOutlineProvider()
            }

            
            return holder
        }
    }
    
    
    private fun bindTitleItem(viewBinding: SerialItemComponentsBinding, view: View, comic: Title, position: Int) {
        with (viewBinding) {
            titleNameText.text = comic.titleName

            // Any nonzero favoriteDisplay shows the score, grouped per the default locale, e.g.
            // 12345 as 12,345 in English.
            if (comic.favoriteDisplay != 0) {
                val favoritesCount = comic.favoriteScore
                val formattedCount = NumberFormat.getNumberInstance().format(favoritesCount)
                favoriteScoreText.text = formattedCount
                favoriteImage.visibility = View.VISIBLE
                favoriteScoreText.visibility = View.VISIBLE
            }
            else {
                // INVISIBLE rather than GONE keeps the space, so nearby views stay in place
                // whether or not a score shows.
                favoriteImage.visibility = View.INVISIBLE
                favoriteScoreText.visibility = View.INVISIBLE
            }

            // The bonus marker shows when this title's id appears anywhere in
            // weekday.bonusPointTitleId.
            val isBonusItem = weekday.bonusPointTitleId.any { it == comic.titleId }
            pointPresentImage.visibility = if (isBonusItem) View.VISIBLE else View.INVISIBLE

            val serialBadge = serialBadgeView
            // monthlyBadge is looked up on the row view itself and must exist; the !! throws
            // otherwise.
            val imageA = view.findViewById<ImageView>(R.id.monthlyBadge)!!
            val imageB = originalBadge
            val language = publishCategoryText

            // In the newest order the row shows either the publish category text or at most one
            // magazine badge, plus the serial badge; in any other order it shows only a rank.
            if (sortOrder == RankingOrder.NEWEST) {
               val readStage = EnumUtils.fromValue(comic.publishCategory, ReadingStage.values())
               // The text shows only when publishCategory maps to READING_OUT, and then both
               // magazine badges are hidden.
               language.visibility = if (readStage == ReadingStage.READING_OUT) View.VISIBLE else View.GONE

                if (language.visibility == View.VISIBLE) {
                    imageB.visibility = View.GONE
                    imageA.visibility = View.GONE
                }
                else {
                    // Category 1 puts badge_weekly in originalBadge and 47 puts badge_mon in
                    // monthlyBadge; any other hides both. Each branch sets both visibilities, as a
                    // recycled row keeps the previous title's state.
                    when (comic.magazineCategory) {
                        1 -> {
                            imageB.apply {
                                visibility = View.VISIBLE
                                imageA.visibility = View.GONE
                                setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.badge_weekly,
                                        null
                                    )
                                )
                            }
                        }

                        47 -> {
                            imageB.apply {
                                visibility = View.GONE
                                imageA.visibility = View.VISIBLE
                                imageA.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.badge_mon,
                                        null
                                    )
                                )
                            }
                        }

                        else -> {
                            imageB.visibility = View.GONE
                            imageA.visibility = View.GONE
                        }
                    }
                }

                // A missing newTitleIdList becomes an empty array; newTitleIds holds the
                // ReadStatus entries taken from the view model when the adapter was built.
                serialBadge.setupBadge(comic, weekday.newTitleIdList ?: emptyArray(), newTitleIds)
            }
            else {
                // position is zero-based, so the first title row gets rank 1.
                serialBadge.setRankingBadge(position + 1)
                language.visibility = View.GONE
                imageB.visibility = View.GONE
                imageA.visibility = View.GONE
            }

            // Replaced on each bind so the handler refers to the Title shown now.
            view.setOnClickListener(ClickHandler(6, this@SerialAdapter, comic))
        }
    }

    /**
     * Newest order uses titleIdList without the feature id's first occurrence; other orders use
     * popularTitleIdList or nothing. Ids with no loaded Title are then dropped: titleIdList [5, 9,
     * 12], feature 9 and a Title for 5 only give [5].
     */
    private fun computeDisplayedTitleIds(): MutableList<Int> {
        var sortedTitleIds = if (sortOrder == RankingOrder.NEWEST) {
            weekday.titleIdList.toMutableList().also { it.remove(weekday.featureTitleId) }
        }
        else {
            weekday.popularTitleIdList?.toMutableList() ?: arrayListOf()
        }

        // Collected first and removed afterwards, so the list is not changed while it is being
        // filtered.
        val removeList = sortedTitleIds.filter { titleId -> titles.none { it.titleId == titleId } }
        for (id in removeList) {
            sortedTitleIds.remove(id)
        }
        return sortedTitleIds
    }

    /**
     * Replaces the snapshot and the order, then reports every row from position 1 on as replaced,
     * leaving the sort row in place.
     */
    fun updateData(titleList: Array<Title>, weekday: Weekday, sortOrder: RankingOrder, refreshFeature: Boolean) {

        this.titles = titleList.copyOf()
        this.weekday = weekday.copy()
        this.sortOrder = sortOrder
        // Read before recomputing, since itemCount derives from displayedTitleIds: 5 old titles
        // give 7, so 6 rows from 1 are removed, and 3 new titles insert 4.
        val oldCount = itemCount
        this.displayedTitleIds = computeDisplayedTitleIds()

        notifyItemRangeRemoved(1, oldCount - 1)
        notifyItemRangeInserted(1, itemCount - 1)
        // Rebinds position 0, the sort row, so its checks follow the new sortOrder.
        if (refreshFeature) {
            notifyItemChanged(0)
        }
    }

    /** The shared title views merged into a feature or title row's root. */
    private val SerialViewHolder.components: SerialItemComponentsBinding
        get() = SerialItemComponentsBinding.bind(itemView)

    companion object {
        // Checks exactly the option whose paired order equals order and unchecks the other; an
        // order matching neither leaves both unchecked.
        fun updateSortOrderChecks(sortHolder: SortOrderViewHolder, order: RankingOrder) {
            for ((checkedTextView, rankingOrder) in listOf(sortHolder.newestOption, sortHolder.popularityOption)) {
                checkedTextView.isChecked = order == rankingOrder
            }
        }
    }
}
