/*
 * Shows one small badge for an episode, a bonus episode or an event. Each public setter picks an
 * icon, a text and a BadgeType from the model's fields, then calls updateBadgeLayout. That method
 * applies the background tint, text color, font size and top paddings for the type, using
 * getBadgeColor and dimension resources. All view access goes through a binding that is created
 * from this view on first use. The setters change only the views their branch names, so a reused
 * view keeps any earlier state that a branch does not reset.
 */
package com.calvotor.mage2.ui.common.views

import app.ui.binding.EpisodeBadgeBinding
import app.comic.model.PurchaseStatus

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat

import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.BonusEpisode
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EventInfo

import java.text.NumberFormat

class EpisodeBadgeView(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    /**
     * These strings are read once, when the view is built. pointPresentBadgeText is used as a
     * format string that receives the bonus point count.
     */
    private val freeBadgeText: String = resources.getString(R.string.common_badge_text_free)
    private val purchasedBadgeText: String = resources.getString(R.string.common_badge_purchased)
    private val rentingBadgeText: String = resources.getString(R.string.common_badge_renting)
    private val pointPresentBadgeText: String =
        resources.getString(R.string.episode_badge_point_present)

    /**
     * Stays null until bind succeeds; while it is null, _binding tries bind again on every access.
     */
    private var cachedBinding: EpisodeBadgeBinding? = null

    // Bound lazily on first access; a failure is logged and leaves it null
    private val _binding: EpisodeBadgeBinding?
        get() {
            if (cachedBinding == null) {
                try {
                    cachedBinding = EpisodeBadgeBinding.bind(this)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            return cachedBinding
        }
    /**
     * Non-null access to _binding. If bind threw, this throws NullPointerException on first use,
     * so every setter below fails when binding fails.
     */
    private val binding get() = _binding!!

    /**
     * Picks the badge from episodeInfo.badge. Values 1 to 4 each have a branch; any other value
     * only hides the rental time text and leaves the rest as it was.
     */
    fun setBadgeByEpisodeEntity(episodeInfo: Episode) {
        // Reset first, because only the badge 4 branch shows the rental time again.
        binding.rentalLeftTimeText.visibility = View.GONE
        when (episodeInfo.badge) {
            1 -> {
                binding.iconImage.visibility = View.VISIBLE
                binding.iconText.visibility = View.VISIBLE
                // With ticket rental on, the badge shows the ticket icon and the free text.
                // Otherwise it shows the point price, e.g. a point of 1200 is formatted as 1,200
                // in a locale that groups digits by thousands.
                if (episodeInfo.ticketRentalEnabled != 0) {
                    binding.iconImage.setImageResource(R.drawable.icon_ticket_white_small)
                    binding.iconText.text = freeBadgeText
                    updateBadgeLayout(BadgeType.TICKET_USABLE)
                } else {
                    binding.iconImage.setImageResource(R.drawable.icon_point_white)
                    binding.iconText.text = NumberFormat.getNumberInstance().format(episodeInfo.point)
                    updateBadgeLayout(BadgeType.USE_POINT)
                }
            }
            2 -> {
                binding.iconText.visibility = View.VISIBLE
                // A positive bonusPoint turns this into a point present badge. With 0 or less, the
                // image is hidden and only the free text shows.
                if (episodeInfo.bonusPoint > 0) {
                    binding.iconImage.setImageResource(R.drawable.icon_point_present)
                    binding.iconImage.visibility = View.VISIBLE
                    binding.iconText.text = String.format(pointPresentBadgeText, episodeInfo.bonusPoint)
                    updateBadgeLayout(BadgeType.POINT_PRESENT)
                } else {
                    binding.iconImage.visibility = View.GONE
                    binding.iconText.text = freeBadgeText
                    updateBadgeLayout(BadgeType.FREE)
                }
            }
            3 -> {
                binding.iconText.visibility = View.VISIBLE
                binding.iconImage.visibility = View.VISIBLE
                // Same bonus check as badge 2, but the fallback keeps the icon visible and shows
                // the purchased badge.
                if (episodeInfo.bonusPoint > 0) {
                    binding.iconImage.setImageResource(R.drawable.icon_point_present)
                    binding.iconText.text = String.format(pointPresentBadgeText, episodeInfo.bonusPoint)
                    updateBadgeLayout(BadgeType.POINT_PRESENT)
                } else {
                    binding.iconImage.setImageResource(R.drawable.icon_point_green)
                    binding.iconText.text = purchasedBadgeText
                    updateBadgeLayout(BadgeType.PURCHASED)
                }
            }
            4 -> {
                // With no rental rest time the method returns here. The rental text has already
                // been hidden, but no other view and no layout has been changed.
                val leftTime = episodeInfo.rentalRestTime ?: return
                binding.iconImage.visibility = View.VISIBLE
                binding.iconText.visibility = View.VISIBLE
                binding.rentalLeftTimeText.visibility = View.VISIBLE
                binding.iconImage.setImageResource(R.drawable.icon_rental_ticket)
                binding.iconText.text = rentingBadgeText
                binding.rentalLeftTimeText.text = leftTime
                updateBadgeLayout(BadgeType.RENTED)
            }
        }
    }

    /**
     * Always a point present badge, with the bonus episode's point put into the format string.
     * This method leaves the rental text's visibility as it was.
     */
    fun setBadgeByBonusEpisodeEntity(bonusEpisodeEntity: BonusEpisode) {
        binding.iconText.visibility = View.VISIBLE
        binding.iconImage.visibility = View.VISIBLE
        binding.iconImage.setImageResource(R.drawable.icon_point_present)
        binding.iconText.text = String.format(pointPresentBadgeText, bonusEpisodeEntity.point)
        updateBadgeLayout(BadgeType.POINT_PRESENT)
    }

    fun setBadgeByEventEntity(eventInfo: EventInfo) {
        // The numeric purchaseStatus is mapped to a PurchaseStatus through EnumUtils.fromValue.
        // Only the three handled statuses change the badge; any other result leaves every view as
        // it was. This method never touches rentalLeftTimeText.
        when (EnumUtils.fromValue(eventInfo.purchaseStatus, PurchaseStatus.values())) {
            PurchaseStatus.NOT_PURCHASED_PAY -> {
                binding.iconImage.visibility = View.VISIBLE
                binding.iconText.visibility = View.VISIBLE
                binding.iconImage.setImageResource(R.drawable.icon_point_white)
                binding.iconText.text = NumberFormat.getNumberInstance().format(eventInfo.paidPoint)
                updateBadgeLayout(BadgeType.USE_POINT)
            }
            PurchaseStatus.NOT_PURCHASED_FREE -> {
                binding.iconImage.visibility = View.GONE
                binding.iconText.visibility = View.VISIBLE
                binding.iconText.text = freeBadgeText
                updateBadgeLayout(BadgeType.FREE)
            }
            PurchaseStatus.PURCHASED -> {
                binding.iconImage.visibility = View.VISIBLE
                binding.iconText.visibility = View.VISIBLE
                binding.iconImage.setImageResource(R.drawable.icon_point_green)
                binding.iconText.text = purchasedBadgeText
                updateBadgeLayout(BadgeType.PURCHASED)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Works like setBadgeByEpisodeEntity, except in two cases. Badge 1 always shows the point
     * price, whatever ticketRentalEnabled is, and badge 3 always shows the purchased badge,
     * whatever bonusPoint is.
     */
    fun setEvdaNorBadgeByEpisodeEntity(episodeInfo: Episode) {
        binding.rentalLeftTimeText.visibility = View.GONE

        when (episodeInfo.badge) {
            1 -> {
                binding.iconImage.visibility = View.VISIBLE
                binding.iconText.visibility = View.VISIBLE
                binding.iconImage.setImageResource(R.drawable.icon_point_white)
                binding.iconText.text = NumberFormat.getNumberInstance().format(episodeInfo.point)
                updateBadgeLayout(BadgeType.USE_POINT)
            }
            2 -> {
                binding.iconText.visibility = View.VISIBLE
                if (episodeInfo.bonusPoint > 0) {
                    binding.iconImage.setImageResource(R.drawable.icon_point_present)
                    binding.iconImage.visibility = View.VISIBLE
                    binding.iconText.text = String.format(pointPresentBadgeText, episodeInfo.bonusPoint)
                    updateBadgeLayout(BadgeType.POINT_PRESENT)
                } else {
                    binding.iconImage.visibility = View.GONE
                    binding.iconText.text = freeBadgeText
                    updateBadgeLayout(BadgeType.FREE)
                }
            }
            3 -> {
                binding.iconText.visibility = View.VISIBLE
                binding.iconImage.visibility = View.VISIBLE
                binding.iconImage.setImageResource(R.drawable.icon_point_green)
                binding.iconText.text = purchasedBadgeText
                updateBadgeLayout(BadgeType.PURCHASED)
            }
            4 -> {
                val leftTime = episodeInfo.rentalRestTime ?: return
                binding.iconImage.visibility = View.VISIBLE
                binding.iconText.visibility = View.VISIBLE
                binding.rentalLeftTimeText.visibility = View.VISIBLE
                binding.iconImage.setImageResource(R.drawable.icon_rental_ticket)
                binding.iconText.text = rentingBadgeText
                binding.rentalLeftTimeText.text = leftTime
                updateBadgeLayout(BadgeType.RENTED)
            }
        }
    }


    /**
     * Styles the badge for a type after a setter has chosen the icon and text, in this order:
     * tint, text color, font size, top padding. It reads only badgeType, so it can also be called
     * on its own to restyle.
     */
    fun updateBadgeLayout(badgeType: BadgeType) {
        val iconText = binding.iconText
        val iconImage = binding.iconImage
        val iconBackground = binding.iconBackground

        getBadgeColor(badgeType).first.let {
            // The oval shape is set again on every call before tinting, so the tint always lands
            // on the same base drawable.
            iconBackground.background = ResourcesCompat.getDrawable(
                iconBackground.resources, R.drawable.episode_badge_shape_oval, null
            )

            // The color resource id from getBadgeColor is resolved against the view's context and
            // applied as a tint with a single state.
            ViewCompat.setBackgroundTintList(iconBackground, ColorStateList.valueOf(ContextCompat.getColor(iconBackground.context, it)))
        }

        getBadgeColor(badgeType).second.let {
            // Outline width is reset to 0 so the badge text is drawn without an outline.
            iconText.outlineWidth = 0f
            iconText.setTextColor(ContextCompat.getColor(iconText.context, it))
        }

        // POINT_PRESENT has no entry of its own and falls through to the default font size.
        val badgeTextFontSize = when (badgeType) {
            BadgeType.FREE -> iconText.resources.getDimension(R.dimen.episode_badge_default_font_size)
            BadgeType.PURCHASED -> iconText.resources.getDimension(R.dimen.episode_badge_purchased_font_size)
            BadgeType.RENTED -> iconText.resources.getDimension(R.dimen.episode_badge_rental_font_size)
            BadgeType.USE_POINT -> iconText.resources.getDimension(R.dimen.episode_badge_use_point_font_size)
            BadgeType.TICKET_USABLE -> iconText.resources.getDimension(R.dimen.episode_badge_small_font_size)
            else -> iconText.resources.getDimension(R.dimen.episode_badge_default_font_size)
        }
        // getDimension already returns pixels, so the size is set in px units to avoid scaling it
        // a second time.
        iconText.setTextSize(TypedValue.COMPLEX_UNIT_PX, badgeTextFontSize)

        // Only the top padding is set. Every branch sets both views, so padding from an earlier
        // type never carries over; FREE gets zero.
        when (badgeType) {
            BadgeType.POINT_PRESENT, BadgeType.USE_POINT -> {
                iconText.setPadding(
                    0, resources.getDimension(R.dimen.episode_badge_point_text_padding_top).toInt(), 0, 0)
                iconImage.setPadding(
                    0, resources.getDimension(R.dimen.episode_badge_point_icon_padding_top).toInt(), 0, 0)
            }
            BadgeType.RENTED, BadgeType.TICKET_USABLE -> {
                iconText.setPadding(
                    0, resources.getDimension(R.dimen.episode_badge_ticket_icon_text_padding_top).toInt(), 0, 0)
                iconImage.setPadding(
                    0, resources.getDimension(R.dimen.episode_badge_ticket_icon_padding_top).toInt(), 0, 0)
            }
            BadgeType.PURCHASED -> {
                iconText.setPadding(
                    0, resources.getDimension(R.dimen.episode_badge_purchased_text_padding_top).toInt(), 0, 0)
                // The image gets the same purchased text padding as the text, not an icon
                // dimension of its own.
                iconImage.setPadding(
                    0, resources.getDimension(R.dimen.episode_badge_purchased_text_padding_top).toInt(), 0, 0)
            }
            else -> {
                iconText.setPadding(0, 0, 0, 0)
                iconImage.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * getBadgeColor's when has no else and is used as a value, so it must cover every BadgeType.
     * Adding a BadgeType value stops it from compiling until a color pair is added.
     */
    companion object {
        // first: background color, second: text color
        @JvmStatic
        fun getBadgeColor(badgeType: BadgeType): Pair<Int, Int> = when (badgeType) {
            BadgeType.RENTED -> Pair(R.color.episodeBadgeRentedBg, R.color.episodeBadgeRentedText)
            BadgeType.PURCHASED -> Pair(R.color.episodeBadgePurchasedBg, R.color.episodeBadgePurchasedTextGreen)
            BadgeType.FREE -> Pair(R.color.episodeBadgeFreeBg, R.color.episodeBadgeFreeText)
            BadgeType.USE_POINT -> Pair(R.color.episodeBadgePurchaseBg, R.color.episodeBadgePurchaseText)
            BadgeType.TICKET_USABLE -> Pair(R.color.episodeBadgeTicketUsableBg, R.color.episodeBadgeTicketUsableText)
            BadgeType.POINT_PRESENT -> Pair(R.color.episodeBadgePointPresentBg, R.color.episodeBadgePointPresentText)
        }
    }
}
