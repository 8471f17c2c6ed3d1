/*
 * Shows a short slide-down toast for a NotifyMessage. The static showNotification fills one of two
 * child areas, either the ticket-info group or the included notification layout, and hides the
 * other. It then calls setUpAnimation, which slides the whole view down and later back up.
 * Required child views are looked up first, and a missing one stops the call with an exception
 * naming its resource. Nothing in this class assigns _binding, so it must be set before
 * showNotification runs, because the binding getter throws while it is null.
 */
package com.calvotor.mage2.ui.common.views

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import app.ui.binding.SlideDownNotificationLayoutBinding
import app.base.MainActivityClickListener
import app.viewer3.NotificationBinding
import viewmodel.NotificationType
import app.viewmodel.NotifyMessage

class SlideDownNotificationLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {

    companion object {
        /**
         * The ticket-info branch ignores the description. For any other type, a blank description
         * returns before any view changes or animation, so nothing is shown.
         */
        @JvmStatic
        fun showNotification(
                view: SlideDownNotificationLayout,
                notifyMessage: NotifyMessage,
                activity: MainActivity,
                movement: Int
        ) {
            // The ticket info views sit beside the included notification layout, which the ticket
            // info branch hides.
            val ticketInfoView: View = view
            // The arrow and icon are looked up only to fail fast when they are absent from the
            // layout. The results are dropped.
            ViewBindings.findChildViewById<ImageView>(ticketInfoView, R.id.slideDownNotificationTicketInfoArrow)
                ?: missingView(ticketInfoView, R.id.slideDownNotificationTicketInfoArrow)
            val slideDownNotificationTicketInfoBg =
                ViewBindings.findChildViewById<ImageView>(ticketInfoView, R.id.slideDownNotificationTicketInfoBg)
                    ?: missingView(ticketInfoView, R.id.slideDownNotificationTicketInfoBg)
            ViewBindings.findChildViewById<ImageView>(ticketInfoView, R.id.slideDownNotificationTicketInfoIcon)
                ?: missingView(ticketInfoView, R.id.slideDownNotificationTicketInfoIcon)
            val slideDownNotificationTicketInfoTextFirst =
                ViewBindings.findChildViewById<AppCompatTextView>(
                    ticketInfoView,
                    R.id.slideDownNotificationTicketInfoTextFirst
                ) ?: missingView(ticketInfoView, R.id.slideDownNotificationTicketInfoTextFirst)
            // The group toggles the ticket-info views together. Each branch sets its visibility
            // opposite to the included layout's root.
            val ticketInfoToastGroup = ViewBindings.findChildViewById<Group>(ticketInfoView, R.id.ticketInfoToastGroup)
                ?: missingView(ticketInfoView, R.id.ticketInfoToastGroup)
            // Wraps the included layout's root in a NotificationBinding. Its callbackOrHost is
            // used as the message text and its extra as the icon, each cast to the widget type the
            // code needs.
            val notifyBinding = NotificationBinding.bind(view.binding.notificationBinding.root)
            with(view.binding) {
                when (notifyMessage.notifyType) {
                    NotificationType.NOTIFICATION_TYPE_TICKET_INFO -> {
                        slideDownNotificationTicketInfoTextFirst.text = HtmlCompat
                            .fromHtml(
                                view.resources.getString(R.string.slide_down_notification_ticket_info_text),
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                        // In this branch only the background takes a click. Its listener is built
                        // from the activity and 1.
                        slideDownNotificationTicketInfoBg.setOnClickListener(
                            MainActivityClickListener(
                                activity,
                                1
                            )
                        )
                        notificationBinding.root.visibility = View.GONE
                        ticketInfoToastGroup.visibility = View.VISIBLE
                        // Ticket info moves by the full movement: with movement 100 the view
                        // travels 160 px, since setUpAnimation multiplies by 1.6.
                        view.setUpAnimation(movement)
                    }
                    else -> {
                        val notifyText = notifyMessage.description
                        if (notifyText.isBlank()) {
                            return
                        }

                        (notifyBinding.callbackOrHost as android.widget.TextView).text = notifyText
                        // Point types get the point color, and the three ticket types and
                        // already-used get their own colors. Any unlisted type falls back to the
                        // ticket background. The TICKET_INFO arm here and in the icon choice
                        // cannot match, because the outer when already took that type; it throws
                        // if it ever does.
                        val bgColorResId = when (notifyMessage.notifyType) {
                            NotificationType.NOTIFICATION_TYPE_POINT,
                            NotificationType.NOTIFICATION_TYPE_POINT_OTHER -> {
                                R.color.slideDownNotificationPointBg
                            }
                            NotificationType.NOTIFICATION_TYPE_TICKET_BONUS,
                            NotificationType.NOTIFICATION_TYPE_TICKET_PURCHASE,
                            NotificationType.NOTIFICATION_TYPE_TICKET_OTHER -> {
                                R.color.slideDownNotificationTicketBg
                            }
                            NotificationType.NOTIFICATION_TYPE_TICKET_ALREADY_USED -> {
                                R.color.slideDownNotificationTicketAlreadyUsedBg
                            }
                            NotificationType.NOTIFICATION_TYPE_TICKET_INFO -> {
                                throw IllegalStateException("Undefined NotifyType.")
                            }
                            else -> {
                                R.color.slideDownNotificationTicketBg
                            }
                        }
                        ViewCompat.setBackgroundTintList(
                            notificationBinding.root,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    view.context,
                                    bgColorResId
                                )
                            )
                        )
                        // Point types get the point icon and the four ticket types the ticket
                        // icon. Any other type gets the transparent color resource, so no icon is
                        // visible.
                        val iconResId = when (notifyMessage.notifyType) {
                            NotificationType.NOTIFICATION_TYPE_POINT,
                            NotificationType.NOTIFICATION_TYPE_POINT_OTHER -> {
                                R.drawable.icon_point_white_16px
                            }
                            NotificationType.NOTIFICATION_TYPE_TICKET_BONUS,
                            NotificationType.NOTIFICATION_TYPE_TICKET_PURCHASE,
                            NotificationType.NOTIFICATION_TYPE_TICKET_OTHER,
                            NotificationType.NOTIFICATION_TYPE_TICKET_ALREADY_USED -> {
                                R.drawable.icon_ticket_white
                            }
                            NotificationType.NOTIFICATION_TYPE_TICKET_INFO -> {
                                throw IllegalStateException("Undefined NotifyType.")
                            }
                            else -> {
                                android.R.color.transparent
                            }
                        }
                        (notifyBinding.extra as ImageView).setImageResource(iconResId)
                        ticketInfoToastGroup.visibility = View.GONE
                        notificationBinding.root.visibility = View.VISIBLE
                        // Plain notifications travel 70 percent of movement, truncated. Movement
                        // 100 gives 70, then a 112 px slide after the 1.6 factor.
                        view.setUpAnimation((movement * 0.7f).toInt())
                    }
                }
            }
        }

        /**
         * Length of each slide in ms. The slide-out waits four of these, 2000 ms, so the toast
         * rests from 500 ms to 2000 ms.
         */
        private const val DURATION = 500L

        /**
         * Returns Nothing, so each elvis lookup above is typed as non-null. The message carries
         * the resource name of the missing id.
         */
        private fun missingView(root: View, id: Int): Nothing {
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Public so callers can assign it. The binding getter below throws a NullPointerException
     * while it is null.
     */
    var _binding: SlideDownNotificationLayoutBinding? = null

    private val binding get() = _binding!!

    /**
     * Starts both animators at once. The first moves translationY to finalAnimationDimen × 1.6
     * over 500 ms. The second waits 2000 ms, then moves it to the negative of that value. With 70
     * the targets are 112, then -112.
     */
    private fun setUpAnimation(finalAnimationDimen: Int) {
        val animationWay = finalAnimationDimen * 1.6f
        // Animation in
        val animator = ObjectAnimator.ofFloat(this, "translationY", animationWay)
        animator.duration = DURATION
        animator.start()
        // Animation out
        val animator2 = ObjectAnimator.ofFloat(this, "translationY", -animationWay)
        animator2.duration = DURATION
        animator2.startDelay = DURATION * 4
        animator2.start()
    }
}
