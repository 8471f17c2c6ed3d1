/*
 * Shows a user's favorite titles in a RecyclerView, keeping the visible rows in a SortedList whose
 * order and contents depend on the current SortMode. Each FavoriteTitle is paired at bind time
 * with the matching Title from titleList, which supplies the name, thumbnail, ticket and support
 * data. changeSortMode filters favoriteTitleList and refills the sorted list, and the sorted
 * list's callback reads compareMode to order it. Deletion holds one pending title id, which
 * undoDeleteFavorite can restore until the next delete or refresh. The lastViewedList and support
 * state feed the update flag and the support icon, and a change to either triggers a full rebind.
 */
package com.calvotor.mage2.ui.favorite.views.layouts.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import com.google.firebase.messaging.FcmExecutors
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FavoriteTitleListItemBinding
import com.calvotor.mage2.generated.model.FavoriteTitle
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.sqlite.entity.ReadStatus as LastViewedTitle
import app.core.common.domain.entity.SupportStatus
import shared.app.core.domain.time.AppClock
import shared.app.core.repository.SupportRepository
import shared.app.core.ui.favorite.views.layouts.adapter.SupportClickListener
import shared.app.core.util.DateFormatter
import app.core.common.util.ImageLoader
import shared.app.core.util.TouchAreaExpander
import java.util.Date
import java.util.TimeZone

class FavoriteBodyRecyclerViewAdapter(
    private var favoriteTitleList: List<FavoriteTitle>,
    private var titleList: List<Title>
) :
    RecyclerView.Adapter<FavoriteBodyRecyclerViewAdapter.ViewHolder>() {
    /**
     * Assigning a list rebinds every row, because each row's update flag is worked out from it in
     * isVisibleUpdateFlag.
     */
    var lastViewedList: List<LastViewedTitle>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Holds only the rows now on screen, while favoriteTitleList keeps every favorite so the list
     * can be refilled after a mode change.
     */
    private val favoriteTitleSortedList = SortedList(
        FavoriteTitle::class.java,
        FavoriteSortedListCallback()
    )
    /**
     * The comparator reads this on every comparison, so changeSortMode sets it before refilling;
     * assigning it directly neither re-sorts nor re-filters the list.
     */
    var compareMode: SortMode = SortMode.ALL
    /**
     * Id of the last swiped-away title that can still be undone, or null when there is none.
     */
    private var deletedTitleId: Int? = null
    var onClickListener: ((title: Title) -> Unit)? = null
    var onClickSupportListener: (() -> Unit)? = null
    var onItemRemovedListener: ((titleId: Int) -> Unit)? = null

    /**
     * Fills the sorted list in the default ALL order, since compareMode starts as ALL.
     */
    init {
        favoriteTitleSortedList.addAll(
            favoriteTitleList
        )
    }

    /**
     * Reformats a yyyy-MM-dd HH:mm:ss string into month/day and puts it into targetText; it
     * returns an empty string when the input is null or DateFormatter.convertFormat gives null.
     */
    private fun getEpisodeUpdateCycleText(
        episodeFreeUpdated: String?,
        targetText: String
    ): String {
        val str = DateFormatter.convertFormat(
            episodeFreeUpdated,
            "yyyy-MM-dd HH:mm:ss",
            "M/d"
        ) ?: return ""
        return targetText.format(str)
    }

    /**
     * Builds the time left until ticketRecoverDate as seconds. For example, a date 90,500 ms ahead
     * gives 90, because the integer division cuts off the remainder, and a past date gives a
     * negative number.
     */
    private fun getTicketRecoverTimeText(ticketRecoverDate: Date?, resources: Resources): String {
        if (ticketRecoverDate == null) return ""
        val now = AppClock.now()
        val diff: Long = ((ticketRecoverDate.time - now.time) / 1000)

        val str = DateFormatter.formatDuration(diff, resources)
        return resources.getString(R.string.favorite_duration_left).format(str)
    }

    /**
     * True when any entry for titleId has a lastViewedDate equal to or after targetDate; entries
     * missing a date or an id are skipped, and a null list gives false.
     */
    private fun isViewedTitle(titleId: Int, targetDate: Date): Boolean {
        lastViewedList?.let {
            // Each return@forEach only moves on to the next entry; the return true leaves
            // isViewedTitle itself.
            it.forEach { lastViewedTitle ->
                val deadline = lastViewedTitle.lastViewedDate ?: return@forEach
                val lastViewedTitleId = lastViewedTitle.titleId ?: return@forEach
                if (lastViewedTitleId != titleId) return@forEach
                if (deadline.before(targetDate)) return@forEach
                return true
            }
        }

        return false
    }

    /**
     * Returns a View visibility constant rather than a Boolean. The flag stays hidden when
     * FcmExecutors.b1 gives null or lastViewedList is not yet set, and otherwise it shows only if
     * the title has not been viewed since that value.
     */
    private fun isVisibleUpdateFlag(title: FavoriteTitle): Int {
        val updatedDate = FcmExecutors.b1(title) ?: return View.INVISIBLE
        lastViewedList ?: return View.INVISIBLE
        return if (isViewedTitle(title.titleId, updatedDate)) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Sets compareMode first so that the comparator used by replaceAll sorts by the new mode, then
     * refills the sorted list with the filtered favorites.
     */
    fun changeSortMode(mode: SortMode) {
        compareMode = mode
        // A title swiped away and not undone stays hidden whichever mode is chosen.
        val favoriteTitleList = favoriteTitleList.filter { it.titleId != deletedTitleId }
        when (compareMode) {
            SortMode.ALL -> {
                favoriteTitleSortedList.replaceAll(favoriteTitleList)
            }
            SortMode.FREE -> {
                // Keeps only titles whose freeEpisodeUpdated parses in the GMT-0500 zone and which
                // have not been viewed since that time; unparsable or null values drop the title.
                val tempList = favoriteTitleList.filter {
                    val freeEpisodeUpdated = it.freeEpisodeUpdated ?: return@filter false
                    val date = DateFormatter.parseDate(
                        freeEpisodeUpdated,
                        timeZone = TimeZone.getTimeZone("GMT-0500")
                    ) ?: return@filter false
                    isViewedTitle(it.titleId, date).not()
                }
                favoriteTitleSortedList.replaceAll(tempList)
            }
            SortMode.CHARGED -> {
                // Keeps titles for which FcmExecutors.O2 returns true on the ticketRecoverTime
                // parsed in the GMT-0500 zone.
                val tempList = favoriteTitleList.filter {
                    FcmExecutors.O2(
                        DateFormatter.parseDate(
                            it.ticketRecoverTime,
                            timeZone = TimeZone.getTimeZone("GMT-0500")
                        )
                    )
                }
                favoriteTitleSortedList.replaceAll(tempList)
            }
            SortMode.PAID -> {
                // Keeps titles for which FcmExecutors.L2 returns true.
                val tempList = favoriteTitleList.filter {
                    FcmExecutors.L2(it)
                }
                favoriteTitleSortedList.replaceAll(tempList)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Only one delete can be pending. Before removing the row at position, the title from the
     * previous delete is dropped from favoriteTitleList for good. For example, deleting A and then
     * B removes A for good and leaves B pending.
     */
    fun deleteFavorite(position: Int) {
        deletedTitleId?.let { titleId ->
            val hogeTitle = favoriteTitleList.find {
                it.titleId == titleId
            }
            // Removing from favoriteTitleList relies on the list passed in being mutable.
            hogeTitle?.let { (favoriteTitleList as MutableList<FavoriteTitle>).remove(it) }
        }
        val title = favoriteTitleSortedList[position]
        favoriteTitleSortedList.removeItemAt(position)
        // This title stays in favoriteTitleList until the next delete, so undoDeleteFavorite can
        // still find it; changeSortMode skips it while deletedTitleId holds its id.
        deletedTitleId = title.titleId
        // Tells the listener which title id was removed so it can act on it, for example to offer
        // an undo.
        onItemRemovedListener?.invoke(title.titleId)
    }

    override fun getItemCount(): Int = favoriteTitleSortedList.size()

    /**
     * changeSortMode runs while deletedTitleId is still set, so a pending deleted title is kept
     * out of the new list. Clearing the id afterwards ends the chance to undo it.
     */
    fun refreshFavorite(newFavoriteTitleList: List<FavoriteTitle>, newTitleList: List<Title>) {
        favoriteTitleList = newFavoriteTitleList
        titleList = newTitleList
        changeSortMode(compareMode)
        deletedTitleId = null
    }

    /**
     * The restored title is added back, and then changeSortMode rebuilds the list with no title
     * excluded. In a filtered mode, replaceAll drops the restored title again if it fails that
     * mode's filter.
     */
    fun undoDeleteFavorite() {
        val title = favoriteTitleList.find {
            it.titleId == deletedTitleId
        }
        title?.let { favoriteTitle ->
            favoriteTitleSortedList.add(favoriteTitle)
        }
        deletedTitleId = null
        changeSortMode(compareMode)
    }

    /**
     * Passes every SortedList change on to the adapter as the matching RecyclerView notification,
     * so inserts, moves and removals animate.
     */
    inner class FavoriteSortedListCallback : SortedList.Callback<FavoriteTitle>() {
        override fun onChanged(position: Int, count: Int) {
            notifyItemRangeChanged(position, count)
        }

        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(position, count)
        }

        /**
         * The order depends on compareMode. ALL puts larger FcmExecutors.b1 values first and null
         * values last. The other modes leave the order of their parsed date fields to
         * DateFormatter.compareDates.
         */
        override fun compare(o1: FavoriteTitle, o2: FavoriteTitle): Int {
            var result = 0
            when (compareMode) {
                SortMode.ALL -> {
                    val eUpdated1 = FcmExecutors.b1(o1)
                    val eUpdated2 = FcmExecutors.b1(o2)

                    result = when {
                        eUpdated1 == null && eUpdated2 == null -> 0
                        eUpdated2 == null -> -1
                        eUpdated1 == null -> 1
                        else -> eUpdated2.compareTo(eUpdated1)
                    }
                }
                SortMode.CHARGED -> {
                    val t1 = DateFormatter.parseDate(o1.ticketRecoverTime)
                    val t2 = DateFormatter.parseDate(o2.ticketRecoverTime)

                    result = DateFormatter.compareDates(t1, t2)
                }
                SortMode.FREE -> {
                    val eUpdated1 = DateFormatter.parseDate(o1.freeEpisodeUpdated)
                    val eUpdated2 = DateFormatter.parseDate(o2.freeEpisodeUpdated)

                    result = DateFormatter.compareDates(eUpdated1, eUpdated2)
                }
                SortMode.PAID -> {
                    val eUpdated1 = DateFormatter.parseDate(o1.paidEpisodeUpdated)
                    val eUpdated2 = DateFormatter.parseDate(o2.paidEpisodeUpdated)

                    result = DateFormatter.compareDates(eUpdated1, eUpdated2)
                }
            }
            // Ties fall back to titleId, larger first. For ids 5 and 9 the result is 9 - 5 = 4, so
            // the title with id 9 sorts ahead of id 5.
            return if (result == 0) {
                // titleIdとidは逆順に並べる
                o2.titleId - o1.titleId
            } else {
                result
            }
        }

        /**
         * Always answering false means SortedList treats a matching item as changed, so the row is
         * rebound whenever it is replaced.
         */
        override fun areContentsTheSame(oldItem: FavoriteTitle, newItem: FavoriteTitle): Boolean =
            false

        /**
         * SortedList uses this to spot the same title across updates and replace it instead of
         * adding a second row.
         */
        override fun areItemsTheSame(item1: FavoriteTitle, item2: FavoriteTitle): Boolean =
            item1.titleId == item2.titleId
    }

    inner class ViewHolder(val binding: FavoriteTitleListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FavoriteTitleListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val favoriteTitle = favoriteTitleSortedList[position]
        // The row is bound only when exactly one Title matches the id. Otherwise it returns early
        // and the recycled views keep whatever they showed before.
        val title = titleList.singleOrNull { it.titleId == favoriteTitle.titleId } ?: return

        ImageLoader.loadImage(
            holder.binding.favoriteThumbnail,
            title.thumbnailRectImageUrl
        )

        holder.binding.apply {
            favoriteUpdateFlag.visibility = isVisibleUpdateFlag(favoriteTitle)

            ImageLoader.setOriginalBadge(
                favoriteOriginalBadge,
                title.magazineCategory
            )
            favoriteTitleName.text = title.titleName

            favoriteEpisodeUpdated.text = getEpisodeUpdateCycleText(
                title.episodeFreeUpdated,
                root.resources.getString(R.string.favorite_episode_update_cycle_date_format)
            )

            if (title.freeEpisodeUpdateCycleText.isNotEmpty()) {
                favoriteUpdateCycle.text = root.resources.getString(
                    R.string.favorite_episode_update_cycle_day,
                    title.freeEpisodeUpdateCycleText
                )
                favoriteUpdateCycle.visibility = View.VISIBLE
            } else {
                favoriteUpdateCycle.visibility = View.INVISIBLE
            }

            // The ticket area appears only for titles with titleTicketEnabled equal to 1 and a
            // ticketRecoverTime. FcmExecutors.O2 then chooses between the charged look and a
            // countdown in less-focused text.
            if (title.titleTicketEnabled == 1 && favoriteTitle.ticketRecoverTime != null
            ) {
                favoriteTicketIcon.visibility = View.VISIBLE
                favoriteTicketRecoverTime.visibility = View.VISIBLE
                if (FcmExecutors.O2(
                        DateFormatter.parseDate(
                            favoriteTitle.ticketRecoverTime,
                            timeZone = TimeZone.getTimeZone("GMT-0500")
                        )
                    )
                ) {
                    favoriteTicketIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            root.resources,
                            R.drawable.icon_ticket_charge_complete,
                            null
                        )
                    )
                    favoriteTicketRecoverTime.text =
                        root.resources.getString(R.string.favorite_ticket_charged)
                    favoriteTicketRecoverTime.setTextColor(
                        ResourcesCompat.getColor(
                            root.resources,
                            R.color.commonPremiumTicketText,
                            null
                        )
                    )
                } else {
                    favoriteTicketIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            root.resources,
                            R.drawable.icon_ticket_charge_incomplete,
                            null
                        )
                    )
                    favoriteTicketRecoverTime.text = getTicketRecoverTimeText(
                        DateFormatter.parseDate(
                            favoriteTitle.ticketRecoverTime,
                            timeZone = TimeZone.getTimeZone("GMT-0500")
                        ), root.resources
                    )
                    favoriteTicketRecoverTime.setTextColor(
                        ResourcesCompat.getColor(
                            root.resources,
                            R.color.textLessFocus,
                            null
                        )
                    )
                }
            } else {
                favoriteTicketIcon.visibility = View.INVISIBLE
                favoriteTicketRecoverTime.visibility = View.INVISIBLE
            }

            // Shared by the APPLIED case and the APPLICABLE click handler, so a row changes to the
            // "on" look straight after the tap without waiting for a rebind.
            fun setSupportIconOn() {
                favoriteSupportIcon.visibility = View.VISIBLE
                favoriteSupportIconBg.visibility = View.VISIBLE
                favoriteSupportIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        root.resources,
                        R.drawable.icon_support_on,
                        null
                    )
                )
                favoriteSupportIcon.setOnClickListener(
                    SupportClickListener(
                        this@FavoriteBodyRecyclerViewAdapter
                    )
                )
                // Enlarge the icon's touch area once the parent has been laid out
                val parent = favoriteSupportIcon.parent as ViewGroup
                parent.post(
                    TouchAreaExpander(48, 48, parent, favoriteSupportIcon)
                )
            }
            // supportStatus is used as an index into the SupportStatus constants, so its integer
            // must match the position of a declared constant.
            when (SupportStatus.values()[title.supportStatus]) {
                SupportStatus.NOT_APPLICABLE -> {
                    favoriteSupportIcon.visibility = View.INVISIBLE
                    favoriteSupportIconBg.visibility = View.INVISIBLE
                }
                SupportStatus.APPLICABLE -> {
                    favoriteSupportIcon.visibility = View.VISIBLE
                    favoriteSupportIconBg.visibility = View.VISIBLE
                    favoriteSupportIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            root.resources,
                            R.drawable.icon_support_off,
                            null
                        )
                    )
                    // Sends the support request, and the FcmExecutors.s3 lambda writes the
                    // returned status into a copy of the Title in titleList. The following
                    // notifyDataSetChanged then rebinds the rows from that updated list.
                    favoriteSupportIcon.setOnClickListener {
                        val ad = SupportRepository.applySupport(
                            SupportStatus.APPLICABLE,
                            title.titleId,
                            magazineCategory = title.magazineCategory
                        )
                        FcmExecutors.s3(ad) {
                            val modifiedTitle = title.copy(supportStatus = it.value)
                            val modifiedTitles = titleList.toMutableList()
                                .map { title ->
                                    if (title.titleId == modifiedTitle.titleId) modifiedTitle else title
                                }
                                .toMutableList()
                            titleList = modifiedTitles
                            notifyDataSetChanged()
                        }
                        // Runs in the click handler itself after FcmExecutors.s3 returns, so the
                        // icon and onClickSupportListener do not depend on the lambda having run.
                        setSupportIconOn()
                        onClickSupportListener?.invoke()
                    }
                    ImageLoader.expandTouchArea(favoriteSupportIcon)
                }
                SupportStatus.APPLIED -> {
                    setSupportIconOn()
                }
            }

            // The click passes the Title looked up for this row, not the FavoriteTitle, to
            // onClickListener.
            favoriteConstraintLayout.setOnClickListener {
                onClickListener?.invoke(title)
            }
        }
    }

    /**
     * Each constant selects both a filter in changeSortMode and a comparison in
     * FavoriteSortedListCallback.compare, so a new constant needs a branch in both.
     */
    enum class SortMode {
        ALL, FREE, CHARGED, PAID
    }
}
