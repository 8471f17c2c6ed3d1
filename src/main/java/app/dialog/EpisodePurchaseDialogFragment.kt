/*
 * Builds and runs a purchase dialog for one episode, picking which ways to read it from the
 * episode's pending purchase status. onCreateDialog inflates the layout, checks each required
 * child view, wraps them in a binding, then picks one of six states from ticket counts, video-ad
 * availability and points against price, filling texts and wiring buttons to match. The chosen
 * state stays in dialogState so that cancelling can log the matching analytics events before a
 * result is sent. Each helper re-reads the status through ComicViewer.findPending with the lazily
 * obtained episode ID, and the binding is set only between onCreateDialog and onDestroyView.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBindings
import app.config.AssetTypeResolver
import app.enums.AnalyticsEvent
import app.enums.PurchaseDialogLogger
import app.imageload.ImageUtils
import app.mage.util.MageUtils.Companion.getOwnTicketNum
import app.mage.util.MageUtils.Companion.isTicketRentalEnabled
import app.purchase.ApiLookups
import app.purchase.ComicViewer
import app.ui.binding.DialogPurchaseEpisodeBinding
import com.calvotor.mage2.databinding.MyPageTopNoticeBalloonLayoutBinding
import app.util.helpers.AppUtils.createUnsafeLazy
import com.kodansha.kmanga.R
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Dialog fragment whose result reaches the caller through the inherited sendResult and a fragment
 * result with a fixed request key.
 */
class EpisodePurchaseDialogFragment : ResultFragment() {
    /**
     * Assigned in onCreateDialog and cleared in onDestroyView; every binding!! access outside that
     * window throws, so showPointSaleText and the setup code must only run while the view exists.
     */
    var binding: DialogPurchaseEpisodeBinding? = null
    /**
     * Computed on first access only and read through getEpisodeId, which converts the stored value
     * with Number.toLong.
     */
    val episodeIdLazy = createUnsafeLazy(PurchaseActionLambda(this, 0))

    // Purchase option the dialog offers (1-6); 7 until one has been chosen
    var dialogState = 7

    /**
     * Whole hours of the title ticket's rental period, taken from the pending status.
     * TimeUnit.SECONDS.toHours truncates, so rentalSecond 90000 gives 25 and 3599 gives 0; a value
     * of 0 or less, a missing title ticket or no pending status all fall through to the fixed
     * default.
     */
    fun getRentalHours(): Long {
        val latestPurchasedStatus = ComicViewer.findPending(getEpisodeId())
        if (latestPurchasedStatus != null) {
            val rentalSecond = latestPurchasedStatus.status.ticketInfo.titleTicketInfo
            if (rentalSecond != null) {
                if (rentalSecond.rentalSecond > 0) {
                    return TimeUnit.SECONDS.toHours(rentalSecond.rentalSecond.toLong())
                }
            }
        }
        // Used when the title ticket has no rental period
        return 27L
    }

    /**
     * Logs a cancel-click event only when a pending status exists; otherwise nothing is sent. The
     * viewable argument is passed through ApiLookups.getTypeCode before logging.
     */
    fun logCancelEvent(viewable: Int) {
        val latestPurchasedStatus = ComicViewer.findPending(getEpisodeId())
        if (latestPurchasedStatus != null) {
            val status = latestPurchasedStatus.status
            val useStatus = status.episodeStatusInfo.useStatus
            // The episodestatus key is added only when useStatus is present, so the event carries
            // either three keys or two.
            if (useStatus != null) {
                val episodeStatus = useStatus.toInt()
                logEvent(
                    AnalyticsEvent.PURCHASE_DIALOG_CLICK_CANCEL,
                    mapOf(
                        "title" to status.episodeStatusInfo.titleId,
                        "episodestatus" to episodeStatus,
                        "viewable" to ApiLookups.getTypeCode(viewable)
                    )
                )
            } else {
                logEvent(
                    AnalyticsEvent.PURCHASE_DIALOG_CLICK_CANCEL,
                    mapOf(
                        "title" to status.episodeStatusInfo.titleId,
                        "viewable" to ApiLookups.getTypeCode(viewable)
                    )
                )
            }
        }
    }

    /**
     * Maps the state chosen in onCreateDialog to two analytics calls: a generic cancel with
     * viewable 1 for states 1 to 5, or 2 for state 6, plus a state-specific cancel event. While
     * dialogState is still 7, no branch matches and nothing is logged.
     */
    fun logCancelEventForState() {
        when (dialogState) {
            1 -> {
                logCancelEvent(1)
                logEpisodeEvent(AnalyticsEvent.PURCHASE_DIALOG_T_TICKET_CANCEL)
            }
            2 -> {
                logCancelEvent(1)
                logEpisodeEvent(AnalyticsEvent.PURCHASE_DIALOG_P_TICKET_CANCEL)
            }
            3 -> {
                logCancelEvent(1)
                logEpisodeEvent(AnalyticsEvent.PURCHASE_DIALOG_V_P_CANCEL)
            }
            4 -> {
                logCancelEvent(1)
                logEpisodeEvent(AnalyticsEvent.PURCHASE_DIALOG_V_LACK_P_CANCEL)
            }
            5 -> {
                logCancelEvent(1)
                logEpisodeEvent(AnalyticsEvent.PURCHASE_DIALOG_POINT_CANCEL)
            }
            6 -> {
                logCancelEvent(2)
                logEpisodeEvent(AnalyticsEvent.PURCHASE_DIALOG_LACK_P_CANCEL)
            }
        }
    }

    /**
     * Sends the given event with the title and episode IDs of the pending status; skips logging
     * when no status is found.
     */
    fun logEpisodeEvent(event: AnalyticsEvent) {
        val latestPurchasedStatus = ComicViewer.findPending(getEpisodeId())
        if (latestPurchasedStatus != null) {
            val status = latestPurchasedStatus.status
            logEvent(
                event,
                mapOf(
                    "title" to status.episodeStatusInfo.titleId,
                    "episode" to status.episodeStatusInfo.episodeId
                )
            )
        }
    }

    /**
     * Fills the special-offer balloon only in the point-shortfall states (4 and 6), where
     * onCreateDialog calls it. A null offer text returns at once, and a null finish date is passed
     * as an empty string.
     */
    fun showPointSaleText(specialOfferText: String?, specialOfferDate: String?) {
        var localObject = specialOfferText ?: return
        val adHourConfig = AssetTypeResolver.resolve(ApiLookups.getConfigValue(7))
        // The balloon is skipped when the config value resolves to CHARGE_AND_BUY, so the
        // shortfall text is then shown without the offer.
        if (adHourConfig != PurchaseDialogLogger.CHARGE_AND_BUY) {
            binding!!.specialOfferBalloonIncluded.root.setUp(localObject, specialOfferDate ?: "")
        }
    }

    /**
     * The numbered states are picked in order: 1 when rental is on and the title ticket count is
     * above 0; 2 when rental is on and the general own-ticket count is above 0; otherwise the
     * video-ad flag and the price decide among 3 to 6.
     */
    public override fun onCreateDialog(arguments: Bundle?): Dialog {
            val view = getLayoutInflater().inflate(R.layout.dialog_purchase_episode, null, false)

            // Reports a required child view that the inflated layout lacks
            fun missingView(id: Int): Nothing {
                val resourceName = view.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // Each lookup throws through missingView when a required child is absent, so a layout
            // change that drops one of these IDs fails at dialog creation rather than later on a
            // null view.
            ViewBindings.findChildViewById<ImageView>(view, R.id.commercialIcon) ?: missingView(R.id.commercialIcon)
            val layout = view as ConstraintLayout
            val pointMargin = ViewBindings.findChildViewById<Space>(view, R.id.dialogPurchaseEpisodePointMargin)
                ?: missingView(R.id.dialogPurchaseEpisodePointMargin)
            val ticketMargin = ViewBindings.findChildViewById<Space>(view, R.id.dialogPurchaseEpisodeTicketMargin)
                ?: missingView(R.id.dialogPurchaseEpisodeTicketMargin)
            val episodeName = ViewBindings.findChildViewById<TextView>(view, R.id.episodeName)
                ?: missingView(R.id.episodeName)
            ViewBindings.findChildViewById<Guideline>(view, R.id.episodePurchaseDialogGuideLine)
            val episodeThumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.episodeThumbnail)
                ?: missingView(R.id.episodeThumbnail)
            val episodeTitle = ViewBindings.findChildViewById<TextView>(view, R.id.episodeTitle)
                ?: missingView(R.id.episodeTitle)
            ViewBindings.findChildViewById<Space>(view, R.id.layoutBottomMargin) ?: missingView(R.id.layoutBottomMargin)
            val ownPoints = ViewBindings.findChildViewById<TextView>(view, R.id.ownPoints)
                ?: missingView(R.id.ownPoints)
            val ownTickets = ViewBindings.findChildViewById<TextView>(view, R.id.ownTickets)
                ?: missingView(R.id.ownTickets)
            val playingVideoAdButton = ViewBindings.findChildViewById<Group>(view, R.id.playingVideoAdButton)
                ?: missingView(R.id.playingVideoAdButton)
            ViewBindings.findChildViewById<TextView>(view, R.id.playingVideoAdText) ?: missingView(R.id.playingVideoAdText)
            val readByPointButton = ViewBindings.findChildViewById<TextView>(view, R.id.readByPointButton)
                ?: missingView(R.id.readByPointButton)
            val readFreelyButton = ViewBindings.findChildViewById<TextView>(view, R.id.readFreelyButton)
                ?: missingView(R.id.readFreelyButton)
            val readFreelyButtonBg = ViewBindings.findChildViewById<View>(view, R.id.readFreelyButtonBg)
                ?: missingView(R.id.readFreelyButtonBg)
            val shortfallPointAmount = ViewBindings.findChildViewById<TextView>(view, R.id.shortfallPointAmount)
                ?: missingView(R.id.shortfallPointAmount)
            val balloonView = ViewBindings.findChildViewById<View>(view, R.id.specialOfferBalloonIncluded)
                ?: missingView(R.id.specialOfferBalloonIncluded)
            val specialOfferBalloon = MyPageTopNoticeBalloonLayoutBinding.bind(balloonView)
            val titleAuthor = ViewBindings.findChildViewById<TextView>(view, R.id.titleAuthor)
                ?: missingView(R.id.titleAuthor)
            val titleTicketIsInCharging = ViewBindings.findChildViewById<TextView>(view, R.id.titleTicketIsInCharging)
                ?: missingView(R.id.titleTicketIsInCharging)
            val viewingHoursText = ViewBindings.findChildViewById<TextView>(view, R.id.viewingHoursText)
                ?: missingView(R.id.viewingHoursText)
            // Binding must be assigned before the state branches below, since they all reach the
            // views through it.
            this.binding = DialogPurchaseEpisodeBinding(
                layout, pointMargin, ticketMargin, episodeName, episodeThumbnail, episodeTitle, ownPoints,
                ownTickets, playingVideoAdButton, readByPointButton, readFreelyButton, readFreelyButtonBg,
                shortfallPointAmount, specialOfferBalloon, titleAuthor, titleTicketIsInCharging, viewingHoursText
            )
            val latestPurchasedStatus = ComicViewer.findPending(getEpisodeId())
            // With no pending status the dialog is dismissed, yet a dialog is still built and
            // returned from the inflated layout without filled texts or state, so dialogState
            // stays 7.
            if (latestPurchasedStatus == null) {
                dismissDialog()
            } else {
                val loadImage = latestPurchasedStatus.statusInfo
                ImageUtils.loadImage(this, binding!!.episodeThumbnail, loadImage.webThumbnailImageUrl)
                binding!!.episodeTitle.text = loadImage.titleName
                binding!!.titleAuthor.text = loadImage.authorText
                binding!!.episodeName.text = loadImage.episodeName
                val getEpisodeStatusResponse = latestPurchasedStatus.status
                val titleTicketInfo = getEpisodeStatusResponse.ticketInfo.titleTicketInfo
                var location = 0
                // Visibility 8 and 0 are View.GONE and View.VISIBLE; in this state only the read
                // button and its background stay visible, with tickets, points and the video-ad
                // group hidden.
                if (getEpisodeStatusResponse.isTicketRentalEnabled() && (titleTicketInfo != null && titleTicketInfo.ownTicketNum > 0)) {
                    dialogState = 1
                    binding!!.titleTicketIsInCharging.visibility = 8
                    binding!!.ownTickets.visibility = 8
                    binding!!.dialogPurchaseEpisodeTicketMargin.visibility = 8
                    binding!!.dialogPurchaseEpisodePointMargin.visibility = 8
                    binding!!.readFreelyButton.visibility = 0
                    binding!!.readFreelyButtonBg.visibility = 0
                    binding!!.readFreelyButton.text = getResources().getString(R.string.purchase_dialog_episode_read_by_title_ticket)
                    binding!!.readFreelyButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_ticket_white, 0, 0, 0)
                    ImageUtils.setOnClickAction(binding!!.readFreelyButton) { PurchaseActionLambda(this, 8)() }
                    binding!!.playingVideoAdButton.visibility = 8
                    binding!!.ownPoints.visibility = 8
                    binding!!.shortfallPointAmount.visibility = 8
                    binding!!.readByPointButton.visibility = 8
                } else if (getEpisodeStatusResponse.isTicketRentalEnabled() && getEpisodeStatusResponse.getOwnTicketNum() > 0) {
                    dialogState = 2
                    val ownTickets = getEpisodeStatusResponse.getOwnTicketNum()
                    binding!!.titleTicketIsInCharging.setText(R.string.purchase_dialog_episode_title_ticket_is_in_charging)
                    binding!!.ownTickets.text = getResources().getString(R.string.purchase_dialog_episode_owned_premium_tickets, ApiLookups.formatNumber(ownTickets))
                    binding!!.readFreelyButton.visibility = 0
                    binding!!.readFreelyButtonBg.visibility = 0
                    binding!!.readFreelyButton.text = getResources().getString(R.string.purchase_dialog_episode_read_by_premium_ticket)
                    binding!!.readFreelyButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_ticket_premium_white, 0, 0, 0)
                    ImageUtils.setOnClickAction(binding!!.readFreelyButton) { PurchaseActionLambda(this, 7)() }
                    binding!!.ownPoints.visibility = 8
                    binding!!.shortfallPointAmount.visibility = 8
                    binding!!.readByPointButton.visibility = 8
                } else {
                    val rentalTicketEnabled = getEpisodeStatusResponse.isTicketRentalEnabled()
                    val purchasedEpisodeStatus = getEpisodeStatusResponse.episodeStatusInfo
                    val enableVideoEpisode = purchasedEpisodeStatus.enableVideoEpisode
                    // The video-ad option is offered when the flag is missing or any non-zero
                    // value; only an explicit 0 routes to the point-only branch.
                    if (enableVideoEpisode == null || enableVideoEpisode != 0) {
                        location = 1
                    }
                    val point = purchasedEpisodeStatus.point
                    val ownPoint = getEpisodeStatusResponse.accountPoint
                    var specialOfferText = getEpisodeStatusResponse.pointSaleText
                    val specialOfferDate = getEpisodeStatusResponse.pointSaleFinishDatetime
                    if (location != 0) {
                        // Worked case with video on: price 30 and balance 30 gives state 3 and a
                        // point-use button; price 30 and balance 20 gives state 4 and a shortfall
                        // of 10 with a buy-points button.
                        if (point <= ownPoint) {
                            dialogState = 3
                            binding!!.titleTicketIsInCharging.setText(R.string.purchase_dialog_episode_title_ticket_is_in_charging)
                            binding!!.ownTickets.visibility = 8
                            binding!!.readFreelyButton.visibility = 8
                            binding!!.readFreelyButtonBg.visibility = 0
                            binding!!.playingVideoAdButton.visibility = 0
                            binding!!.viewingHoursText.text = getResources().getString(R.string.purchase_dialog_episode_playing_ad_movie_viewing_hours, getRentalHours())
                            // In the video states the ad is started from readFreelyButtonBg, while
                            // readFreelyButton itself is hidden; the action index differs between
                            // states 3 and 4.
                            ImageUtils.setOnClickAction(binding!!.readFreelyButtonBg) { PurchaseActionLambda(this, 3)() }
                            binding!!.ownPoints.text = getResources().getString(R.string.purchase_dialog_episode_own_points, ApiLookups.formatNumber(ownPoint))
                            binding!!.shortfallPointAmount.visibility = 8
                            binding!!.readByPointButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.button_dialog_point_use_bg))
                            binding!!.readByPointButton.text = getResources().getString(R.string.purchase_dialog_episode_read_by_point, ApiLookups.formatNumber(point))
                            ImageUtils.setOnClickAction(binding!!.readByPointButton) { PurchaseActionLambda(this, 4)() }
                        } else {
                            dialogState = 4
                            binding!!.titleTicketIsInCharging.setText(R.string.purchase_dialog_episode_title_ticket_is_in_charging)
                            binding!!.ownTickets.visibility = 8
                            binding!!.readFreelyButton.visibility = 8
                            binding!!.readFreelyButtonBg.visibility = 0
                            binding!!.playingVideoAdButton.visibility = 0
                            binding!!.viewingHoursText.text = getResources().getString(R.string.purchase_dialog_episode_playing_ad_movie_viewing_hours, getRentalHours())
                            ImageUtils.setOnClickAction(binding!!.readFreelyButtonBg) { PurchaseActionLambda(this, 1)() }
                            binding!!.ownPoints.text = getResources().getString(R.string.purchase_dialog_episode_own_points, ApiLookups.formatNumber(ownPoint))
                            // point - ownPoint is positive here because this branch runs only when
                            // point exceeds ownPoint.
                            binding!!.shortfallPointAmount.text = getResources().getString(R.string.purchase_dialog_episode_shortfall_point_amount, ApiLookups.formatNumber(point - ownPoint))
                            binding!!.readByPointButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.button_dialog_purchase_point_bg))
                            binding!!.readByPointButton.text = getResources().getString(R.string.purchase_dialog_episode_purchasing_point_and_read)
                            ImageUtils.setOnClickAction(binding!!.readByPointButton) { PurchaseActionLambda(this, 2)() }
                            showPointSaleText(specialOfferText, specialOfferDate)
                        }
                    } else {
                        // Without the video option the point margin gets a top margin from a
                        // dimension resource; getDimension returns a float that toInt truncates.
                        // The margin is hidden again below when rental is off.
                        val params = binding!!.dialogPurchaseEpisodePointMargin.getLayoutParams() as ViewGroup.MarginLayoutParams
                        params.topMargin = getResources().getDimension(R.dimen.dialog_purchase_episode_margin).toInt()
                        binding!!.dialogPurchaseEpisodePointMargin.setLayoutParams(params)
                        if (point <= ownPoint) {
                            dialogState = 5
                            // When rental is off, the charging note and the point margin are both
                            // removed, so the point section sits directly under the episode info.
                            if (rentalTicketEnabled) {
                                binding!!.titleTicketIsInCharging.setText(R.string.purchase_dialog_episode_title_ticket_is_in_charging)
                            } else {
                                binding!!.titleTicketIsInCharging.visibility = 8
                                binding!!.dialogPurchaseEpisodePointMargin.visibility = 8
                            }
                            binding!!.ownTickets.visibility = 8
                            binding!!.readFreelyButton.visibility = 8
                            binding!!.readFreelyButtonBg.visibility = 8
                            binding!!.playingVideoAdButton.visibility = 8
                            binding!!.ownPoints.text = getResources().getString(R.string.purchase_dialog_episode_own_points, ApiLookups.formatNumber(ownPoint))
                            binding!!.shortfallPointAmount.visibility = 8
                            binding!!.readByPointButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.button_dialog_point_use_bg))
                            binding!!.readByPointButton.text = getResources().getString(R.string.purchase_dialog_episode_read_by_point, ApiLookups.formatNumber(point))
                            // States 5 and 6 differ from 3 and 4 by hiding the video-ad group and
                            // its background, leaving the point button as the only option besides
                            // the dialog buttons.
                            ImageUtils.setOnClickAction(binding!!.readByPointButton) { PurchaseActionLambda(this, 6)() }
                        } else {
                            dialogState = 6
                            if (rentalTicketEnabled) {
                                binding!!.titleTicketIsInCharging.setText(R.string.purchase_dialog_episode_title_ticket_is_in_charging)
                            } else {
                                binding!!.titleTicketIsInCharging.visibility = 8
                                binding!!.dialogPurchaseEpisodePointMargin.visibility = 8
                            }
                            binding!!.ownTickets.visibility = 8
                            binding!!.readFreelyButton.visibility = 8
                            binding!!.readFreelyButtonBg.visibility = 8
                            binding!!.playingVideoAdButton.visibility = 8
                            binding!!.ownPoints.text = getResources().getString(R.string.purchase_dialog_episode_own_points, ApiLookups.formatNumber(ownPoint))
                            binding!!.shortfallPointAmount.text = getResources().getString(R.string.purchase_dialog_episode_shortfall_point_amount, ApiLookups.formatNumber(point - ownPoint))
                            binding!!.readByPointButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.button_dialog_purchase_point_bg))
                            binding!!.readByPointButton.text = getResources().getString(R.string.purchase_dialog_episode_purchasing_point_and_read)
                            ImageUtils.setOnClickAction(binding!!.readByPointButton) { PurchaseActionLambda(this, 5)() }
                            showPointSaleText(specialOfferText, specialOfferDate)
                        }
                    }
                }
                // Registered once per dialog creation and only when a pending status exists; its
                // behaviour is set by the index passed to FragmentLayoutListener.
                binding!!.root.getViewTreeObserver().addOnGlobalLayoutListener(FragmentLayoutListener(this, 2))
            }
            val builder = instantiateDialogBuilder(getContext())
            builder.setView(binding!!.root)
            // Cancel is always offered. Tapping it reports through PurchaseDialogButtonListener rather
            // than onCancel.
            builder.setNegativeButton(R.string.common_dialog_cancel, PurchaseDialogButtonListener(this, 0))
            // The status is read again here, after the dismiss path, so the comment button is
            // decided even when no status was found earlier.
            val latestStatus = ComicViewer.findPending(getEpisodeId())
            if (latestStatus != null) {
                val enableEpisodeComment = latestStatus.statusInfo.enableEpisodeComment
                if (enableEpisodeComment != null) {
                    // The comment button appears only when enableEpisodeComment equals 1 and
                    // showEpisodeComment is true; a null flag or any other value leaves just the
                    // cancel button.
                    if (enableEpisodeComment == 1 && latestStatus.showEpisodeComment) {
                        builder.setPositiveButton(R.string.purchase_dialog_episode_see_comment, PurchaseDialogButtonListener(this, 1))
                    }
                }
            }
            val create = builder.create()
            return create
        }

    /**
     * Runs on back press or an outside tap; logs by the current dialogState, sends result 1 with
     * the episode ID, then dismisses.
     */
    public override fun onCancel(dialog: DialogInterface) {
        logCancelEventForState()
        sendResult(1, getEpisodeId())
        dismissDialog()
    }

    /**
     * Any configuration change closes the dialog instead of rebuilding it, so the state chosen in
     * onCreateDialog is never shown in a new layout.
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismissDialog()
    }

    /**
     * Clears the binding so views are not held after destruction; later binding!! access throws.
     */
    public override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * In landscape (orientation 2 is ORIENTATION_LANDSCAPE) the window width is set to 90% of the
     * screen width and height to WRAP_CONTENT (-2); for example 2400 px gives 2160. Portrait keeps
     * the default size.
     */
    public override fun onResume() {
        super.onResume()
        if (getResources().getConfiguration().orientation == 2) {
            val currentDialog = this.dialog
            if (currentDialog != null) {
                val window = currentDialog.getWindow()
                if (window != null) {
                    val width = (getResources().getDisplayMetrics().widthPixels * 0.9).roundToInt()
                    val params = window.getAttributes()
                    params.width = width
                    params.height = -2
                    window.setAttributes(params)
                }
            }
        }
    }

    /**
     * After the inherited result handling, an empty Bundle is also posted under a fixed request
     * key so a listener there is notified on every result.
     */
    public override fun sendResult(result: Int, episodeId: Long) {
        super.sendResult(result, episodeId)
        setFragmentResult("requestKeyEpisodePurchaseDialogOnTitleDetail", Bundle(0))
    }

    /**
     * Throws if the lazy value is not a Number; the value is computed once and reused by all the
     * lookups above.
     */
    fun getEpisodeId(): Long = (episodeIdLazy.value as Number).toLong()
}
