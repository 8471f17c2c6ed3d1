/*
 * Draws one badge image with optional text over a serial title: either a "new episode" or "free
 * update" flag, or a ranking crown or square with the rank number. The binding is inflated lazily
 * on first use and cached, so either setup method may be called first. Each method sets the
 * image's margins and the text's visibility itself, so a recycled view can switch between the two
 * badge kinds without leftover state.
 */
package com.calvotor.mage2.ui.serial.views.layouts

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.imageload.DateUtility
import com.calvotor.mage2.databinding.SerialBadgeViewBinding
import com.calvotor.mage2.model.sqlite.entity.ReadStatus
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Title
import common.parseDate
import common.startOfDay
import java.util.TimeZone

class SerialBadgeView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {
    private var bindingCache: SerialBadgeViewBinding? = null

    // 初回参照時にレイアウトを展開してこのビューに追加する
    private val _binding: SerialBadgeViewBinding?
        get() = bindingCache
            ?: SerialBadgeViewBinding.inflate(LayoutInflater.from(context), this, true).also { bindingCache = it }

    /**
     * Never null in practice, because the getter of the private binding inflates and caches the
     * layout when the cache is empty.
     */
    private val binding: SerialBadgeViewBinding
        get() = _binding!!

    /**
     * Decides between the "new" and "free" flag for a title; the free flag is hidden when a read
     * status shows the free update was already viewed.
     */
    fun setupBadge(title: Title, newEpisodeTitleIdList: Array<Int>, freeDiscountTitleIdList: ArrayList<ReadStatus>?) {
        // Clears what a ranking badge may have left: hides the rank text and resets the margins
        // that the ranking setup adds.
        binding.badgeText.visibility = View.GONE
        binding.badgeImage.layoutParams.let {
            (it as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = 0
                topMargin = 0
            }
        }

        when {
            // Being in the new-episode list wins over any free update, so the free check below is
            // skipped entirely.
            newEpisodeTitleIdList.find { it == title.titleId } != null -> {
                // ---New(New Episode Released)---
                binding.badgeImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.flg_series_new, null))
                binding.badgeImage.visibility = View.VISIBLE
            }
            else -> {
                binding.badgeImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.flg_series_free, null))

                val badgeImage = binding.badgeImage
                val titleId = title.titleId
                // Shown only when the free update date parses, falls on the same day as now when
                // both are cut to the start of day in GMT+0900, lies before now, and no read
                // status for this title has a viewed date on or after it. Example: freed at 10:00
                // and viewed at 11:00 the same day hides the flag; viewed the day before keeps it.
                // A read status with no viewed date never counts as read, and a date that fails to
                // parse gives false.
                val isVisible = title.episodeFreeUpdated.parseDate(timeZone = TimeZone.getTimeZone("GMT-0500"))?.let { lastFreeUpdatedDate ->
                    val now = DateUtility.now().parseDate(timeZone = TimeZone.getTimeZone("GMT-0500"))!!
                    now.startOfDay("GMT+0900") == lastFreeUpdatedDate.startOfDay("GMT+0900") && lastFreeUpdatedDate.before(now)
                            && (freeDiscountTitleIdList?.find { readStatus ->
                        readStatus.viewedDate?.let { date ->
                            readStatus.titleId == titleId && !date.before(lastFreeUpdatedDate)
                        } ?: false
                    } == null)
                } ?: false
                // Invisible rather than gone keeps the badge's space in the layout when no flag is
                // shown.
                badgeImage.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Shows the rank image and number for any rank value, with the image shifted by the ranking
     * margins.
     */
    fun setRankingBadge(ranking: Int) {
        val badgeImage = binding.badgeImage
        badgeImage.visibility = View.VISIBLE

        badgeImage.layoutParams.let { layoutParams ->
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = resources.getDimension(R.dimen.serial_badge_margin_start).toInt()
                topMargin = resources.getDimension(R.dimen.serial_badge_margin_top).toInt()
            }
        }

        // Ranks 1 to 3 get the gold, silver and bronze crown; every other value, including 0 and
        // negatives, gets the square.
        val imageId = when (ranking) {
            1 -> R.drawable.icon_crown_gold
            2 -> R.drawable.icon_crown_silver
            3 -> R.drawable.icon_crown_bronze
            else -> R.drawable.icon_rank_square
        }
        badgeImage.setImageDrawable(ResourcesCompat.getDrawable(resources, imageId, null))


        with(binding.badgeText) {
            visibility = View.VISIBLE
            text = "${ranking}"

            // Ranks 0 to 99 use the normal font with top padding only; everything else, such as
            // 120 or a negative rank, uses the small font with left and top padding. Example: rank
            // 7 gives the square image, normal font and normal padding.
            when (ranking) {
                in 0..99 -> {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.serial_badge_rank_font_size))
                    when (ranking) {
                        in 0..3 -> setPadding(0, resources.getDimension(R.dimen.serial_badge_rank_crown_padding_top).toInt(), 0, 0)
                        else -> setPadding(0, resources.getDimension(R.dimen.serial_badge_rank_normal_padding_top).toInt(), 0, 0)
                    }
                }
                else -> {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.serial_badge_rank_font_small_size))
                    setPadding(resources.getDimension(R.dimen.serial_badge_rank_font_small_padding_left).toInt(),
                               resources.getDimension(R.dimen.serial_badge_rank_font_small_padding_top).toInt(),
                               0, 0)
                }
            }

        }
    }
}
