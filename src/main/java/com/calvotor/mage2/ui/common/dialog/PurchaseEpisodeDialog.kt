/*
 * Builds and runs the purchase dialog for one episode, looked up through EntryInfoManager by the
 * confirm id stored in the fragment arguments. In onCreateDialog the binding is inflated and
 * setupView runs before the dialog is built, because setupView writes straight into binding.
 * setupView picks one of six layouts, records it in viewType and wires the buttons. Each button
 * click sends a measurement event, reports a BuyResult to the target and dismisses; a cancel
 * reports cancel events chosen from viewType, then CANCEL. onResume records the orientation and
 * sizes the window, and onConfigurationChanged compares against that orientation to rebuild the
 * dialog.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FcmExecutors
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.DialogPurchaseEpisodeBinding
import com.calvotor.mage2.ui.mypage.views.NoticeBalloonLayout

import mage.app.core.data.EntryInfoManager
import app.enums.AnalyticsEvent as MeasurementEvent
import mage.app.core.event.PointPurchaseType
import mage.app.core.event.PurchaseScene
import mage.app.core.event.ViewableStatus
import base.app.core.ui.activity.ActivityInteraction
import app.core.common.util.ImageLoader

import java.text.NumberFormat

import kotlin.math.roundToInt

/**
 * 通常配信エピソードを購読するダイアログ
 */
class PurchaseEpisodeDialog : BuyDialog() {
    /**
     * Holds the argument key, the landscape width ratio and the layout classification used by the
     * cancel events.
     */
    companion object {
        /**
         * Argument key for confirmId; onConfigurationChanged writes it again so the recreated
         * dialog reloads the same entry.
         */
        private const val KEY_CONFIRM_ID = "confirm_id"
        /**
         * Share of the screen width the dialog takes in landscape; for example, a 2000 px wide
         * display gives a 1800 px dialog after roundToInt.
         */
        private const val DIALOG_LANDSCAPE_WIDTH_RATE = 0.9

        /**
         * Records which layout setupView chose so sendCancelEventsByViewType can send matching
         * cancel events; UNCLASSIFIED remains when setupView finds no entry and returns early.
         */
        enum class ViewType {
            A_TITLE_TICKET_AVAILABLE,
            B_PREMIUM_TICKET_AVAILABLE,
            C_AD_MOVIE_AVAILABLE_AND_ENOUGH_POINT,
            D_AD_MOVIE_AVAILABLE_AND_NOT_ENOUGH_POINT,
            E_ENOUGH_POINT,
            F_NOT_ENOUGH_POINT,
            UNCLASSIFIED,
        }
    }

    /**
     * Non-null only between onCreateDialog and onDestroyView; reading binding outside that window
     * throws through the !! below.
     */
    private var _binding: DialogPurchaseEpisodeBinding? = null
    private val binding get() = _binding!!
    /**
     * Set by updateLayout in onResume; until then it holds 0, which matches no landscape or
     * portrait value, so a configuration change before the first resume counts as an orientation
     * change.
     */
    private var currentOrientation: Int = 0

    /** ダイアログの結果受け取り側で読み込んだentry_idを識別するのに使うid */
    val confirmId: Long by lazy {
        // Falls back to 0 when arguments or the key are missing; being lazy, it is read once and
        // stays fixed for this instance.
        arguments?.getLong(KEY_CONFIRM_ID, 0) ?: 0
    }
    /**
     * Written by setupView and read only when the dialog is cancelled.
     */
    private var viewType: ViewType = ViewType.UNCLASSIFIED

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the dialog holds no view references after its view is gone.
        _binding = null
    }

    /**
     * 表示に必要なデータ(サーバーAPI,入力されている値)から画面を組み立てる
     */
    private fun setupView() {
        // With no entry for confirmId, the inflated layout is shown unchanged, viewType stays
        // UNCLASSIFIED and the layout listener below is never registered.
        val entryInfo = EntryInfoManager.findEntryInfo(confirmId) ?: return

        // Image Title Author Episode
        ImageLoader.loadImage(this, binding.episodeThumbnail, entryInfo.episode.webThumbnailImageUrl)
        binding.episodeTitle.text = entryInfo.episode.titleName
        binding.titleAuthor.text = entryInfo.episode.authorText
        binding.episodeName.text = entryInfo.episode.episodeName

        // Ticket Button
        with(entryInfo.statusResponse) {
            // The order of the when branches sets the priority: the title ticket branch first,
            // then the premium ticket branch, then ad video or points.
            val isShowTitleTickets = FcmExecutors.Q0(this)
            when {
                // Layout A needs Q0 to hold and N1 to be above zero; a zero or negative N1 falls
                // through.
                isShowTitleTickets && FcmExecutors.N1(this) > 0 -> {
                    viewType = ViewType.A_TITLE_TICKET_AVAILABLE
                    // タイトルチケットを使う場合は、タイトルチケットボタンのみが表示される
                    setupForUsingTitleTicket()
                }
                // Reached only when branch A failed; layout B needs Q0 to hold and D1 to be above
                // zero, and that same D1 value is shown as the ticket count.
                FcmExecutors.Q0(this) && FcmExecutors.D1(this) > 0 -> {
                    viewType = ViewType.B_PREMIUM_TICKET_AVAILABLE
                    // プレミアムチケットを使う場合はプレミアムチケットボタンのみが表示される
                    setupForUsingPremiumTicket(FcmExecutors.D1(this))
                }
                else -> {// チケットなし
                    // Only the points-only layouts use this flag, to decide whether the charging
                    // text and point margin stay visible.
                    val isShowTitleTicket = FcmExecutors.Q0(this)
                    val isShowAdMovie = FcmExecutors.P0(this)
                    // Equal amounts count as enough in both comparisons below; for example, 50
                    // required with 50 owned chooses C or E, not D or F.
                    val requiredPurchasePoint = episodeStatusInfo.point
                    val ownPoints = accountPoint

                    // Only the shortfall layouts, D and F, receive the sale text and end time,
                    // because only they show the offer balloon.
                    val pointSaleText = this.pointSaleText
                    val pointSaleFinishDatetime = this.pointSaleFinishDatetime
                    // With the ad option, both the ad button and the point button are shown, so
                    // the point margin keeps its layout value.
                    if (isShowAdMovie) {
                        // 広告機能を使う場合は広告ボタンとポイント系のビューのみが表示される
                        val include = requiredPurchasePoint <= ownPoints
                        // For example, 30 required with 100 owned gives C, while 120 required with
                        // 45 owned gives D.
                        viewType = if (include) {
                            ViewType.C_AD_MOVIE_AVAILABLE_AND_ENOUGH_POINT
                        } else {
                            ViewType.D_AD_MOVIE_AVAILABLE_AND_NOT_ENOUGH_POINT
                        }
                        if (include) {
                            setupForPlayingVideoAdOrUsingPoint(
                                    requiredPurchasePoint, ownPoints)
                        } else {
                            setupForPlayingVideoAdOrPurchasingPoint(
                                    requiredPurchasePoint, ownPoints,
                                    pointSaleText, pointSaleFinishDatetime)
                        }
                    } else {
                        // ポイントのみを利用可能
                        val param = binding.dialogPurchaseEpisodePointMargin.layoutParams
                                as ViewGroup.MarginLayoutParams
                        param.topMargin = resources.getDimension(R.dimen.dialog_purchase_episode_margin).toInt()
                        binding.dialogPurchaseEpisodePointMargin.layoutParams = param


                        // For example, 80 required with 30 owned gives F, whose shortfall line
                        // then shows 50.
                        if (requiredPurchasePoint <= ownPoints) {// ポイントを消費する状態
                            viewType = ViewType.E_ENOUGH_POINT
                            setupForUsingPoint(isShowTitleTicket, requiredPurchasePoint, ownPoints)
                        } else {// ポイントを購入して消費する状態
                            viewType = ViewType.F_NOT_ENOUGH_POINT
                            setupForPurchasingPoint(isShowTitleTicket, requiredPurchasePoint, ownPoints,
                                    pointSaleText, pointSaleFinishDatetime)
                        }
                    }

                }
            }
        }


        // 登録したグローバルLayoutListenerで配置を再描画
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Runs after the first layout pass, when the button sizes are known; the button layout
            // is adjusted before it is centered, and the listener removes itself so later layout
            // passes do not run it again.
            override fun onGlobalLayout() {
                adjustInternalButtonLayout()
                centeringInternalButtonLayout()
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /** タイトルチケット利用して読む */
    private fun setupForUsingTitleTicket() {
        // Leaves only readFreelyButton visible: the ticket count, both margins and every point
        // view are hidden.
        with(binding) {
            titleTicketIsInCharging.visibility = View.GONE
            ownTickets.visibility = View.GONE
            dialogPurchaseEpisodeTicketMargin.visibility = View.GONE
            dialogPurchaseEpisodePointMargin.visibility = View.GONE
            readFreelyButton.text = resources.getString(R.string.purchase_dialog_episode_read_by_title_ticket)
            readFreelyButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.icon_ticket_white, 0, 0, 0)
            // The measurement event is sent before the result is reported; the dialog is then
            // dismissed, so the target sees TICKET once per click.
            readFreelyButton.setOnClickListener(ImageLoader.ClickListenerWrapper {
                // 計測イベント送信
                sendEventWithTitleIdAndEpisodeId(MeasurementEvent.PURCHASE_DIALOG_T_TICKET_USE)
                notifyResultToTarget(confirmId, BuyResult.TICKET)
                dismiss()
            })
            ownPoints.visibility = View.GONE
            shortfallPointAmount.visibility = View.GONE
            readByPointButton.visibility = View.GONE
        }
    }

    /** プレミアムチケットを使って読む */
    private fun setupForUsingPremiumTicket(premiumTickets: Int) {
        // The premium layout keeps the charging text and margins, shows the owned ticket count and
        // hides every point view.
        with(binding) {
            titleTicketIsInCharging.setText(R.string.purchase_dialog_episode_title_ticket_is_in_charging)

            // The count is formatted with digit grouping by toNumberString, so 1200 tickets may
            // show as 1,200 depending on the locale.
            ownTickets.text = resources.getString(R.string.purchase_dialog_episode_owned_premium_tickets,
                    premiumTickets.toNumberString())

            readFreelyButton.text = resources.getString(R.string.purchase_dialog_episode_read_by_premium_ticket)
            readFreelyButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.icon_ticket_premium_white, 0, 0, 0)
            readFreelyButton.setOnClickListener(ImageLoader.ClickListenerWrapper {
                // 計測イベント送信
                sendEventWithTitleIdAndEpisodeId(MeasurementEvent.PURCHASE_DIALOG_P_TICKET_USE)
                // Premium use reports the same TICKET result as the title ticket, so only the
                // measurement event tells the two apart.
                notifyResultToTarget(confirmId, BuyResult.TICKET)
                dismiss()
            })

            ownPoints.visibility = View.GONE
            shortfallPointAmount.visibility = View.GONE
            readByPointButton.visibility = View.GONE
        }
    }

    /**
     * ポイントを消費して読む
     * 広告機能は利用できない
     */
    private fun setupForUsingPoint(isShowTitleTicket: Boolean, requiredPointAmount: Int, ownPoints: Int) {
        // Layout E: the ticket buttons are hidden and only the point-use button is active.
        with(binding) {

            // The charging text and the point margin are shown or hidden together, driven by the
            // same flag.
            if (isShowTitleTicket) {
                titleTicketIsInCharging.setText(R.string.purchase_dialog_episode_title_ticket_is_in_charging)
            } else {
                // タイトルチケット所有枚数ビュー系を非表示化
                titleTicketIsInCharging.visibility = View.GONE
                dialogPurchaseEpisodePointMargin.visibility = View.GONE
            }

            // プレミアムチケットボタン非表示化
            ownTickets.visibility = View.GONE
            readFreelyButton.visibility = View.GONE

            this.ownPoints.text = resources.getString(
                    R.string.purchase_dialog_episode_own_points, ownPoints.toNumberString())

            // 不足ポイント系のビューを非表示
            shortfallPointAmount.visibility = View.GONE
            // The point-use background marks this as spending points; the shortage layouts swap in
            // the purchase background.
            readByPointButton.background = ContextCompat.getDrawable(requireContext(),
                    R.drawable.button_dialog_point_use_bg)
            readByPointButton.text = resources.getString(R.string.purchase_dialog_episode_read_by_point,
                    requiredPointAmount.toNumberString())
            // The button label shows the required amount formatted by toNumberString.
            readByPointButton.setOnClickListener(ImageLoader.ClickListenerWrapper {
                // 計測イベント送信
                sendEventWithTitleIdAndEpisodeId(MeasurementEvent.PURCHASE_DIALOG_POINT_USE)
                // Spending points reports POINT, the same result the shortage layouts report for
                // buying points.
                notifyResultToTarget(confirmId, BuyResult.POINT)
                dismiss()
            })
        }
    }

    /**
     *ポイントを購入して読む
     * 広告機能は利用できない
     */
    private fun setupForPurchasingPoint(isShowTitleTicket: Boolean, requiredPointAmount: Int, ownPoints: Int,
                                        pointSaleText: String?, pointSaleFinishDatetime: String?) {
        // Layout F mirrors setupForUsingPoint, but the shortfall line stays visible and the button
        // leads to buying points.
        with(binding) {
            if (isShowTitleTicket) {
                titleTicketIsInCharging.setText(R.string.purchase_dialog_episode_title_ticket_is_in_charging)
            } else {
                // タイトルチケット所有枚数ビュー系を非表示化
                titleTicketIsInCharging.visibility = View.GONE
                dialogPurchaseEpisodePointMargin.visibility = View.GONE
            }

            // プレミアムチケットボタン非表示化
            ownTickets.visibility = View.GONE
            readFreelyButton.visibility = View.GONE

            this.ownPoints.text = resources.getString(
                    R.string.purchase_dialog_episode_own_points, ownPoints.toNumberString())

            // Callers reach this only when required exceeds owned, so the difference is positive;
            // for example, 120 minus 45 shows 75.
            shortfallPointAmount.text = resources.getString(
                    R.string.purchase_dialog_episode_shortfall_point_amount,
                    (requiredPointAmount - ownPoints).toNumberString())

            readByPointButton.background = ContextCompat.getDrawable(requireContext(),
                    R.drawable.button_dialog_purchase_point_bg)
            readByPointButton.text = resources.getString(R.string.purchase_dialog_episode_purchasing_point_and_read)
            // Reports POINT like spending does; only the LACK_P_SHOP event marks that the user
            // chose to buy points.
            readByPointButton.setOnClickListener(ImageLoader.ClickListenerWrapper {
                // 計測イベント送信
                sendEventWithTitleIdAndEpisodeId(MeasurementEvent.PURCHASE_DIALOG_LACK_P_SHOP)
                notifyResultToTarget(confirmId, BuyResult.POINT)
                dismiss()
            })

            // Called after the buttons are set; the balloon is filled in only under the conditions
            // checked in showSpecialOfferBalloon.
            showSpecialOfferBalloon(pointSaleText, pointSaleFinishDatetime)
        }
    }

    /**
     * 広告を再生する or ポイント消費して読む
     * 広告機能を利用可能
     */
    private fun setupForPlayingVideoAdOrUsingPoint(requiredPointAmount: Int, ownPoints: Int) {
        // Layout C: the ad button and the point-use button are both active, and the shortfall line
        // is hidden.
        with(binding) {
            titleTicketIsInCharging.setText(R.string.purchase_dialog_episode_title_ticket_is_in_charging)

            // プレミアムチケットボタン非表示化
            ownTickets.visibility = View.GONE

            readFreelyButton.setText(R.string.purchase_dialog_episode_playing_ad_movie_and_read)
            readFreelyButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.icon_commercial, 0, 0, 0)
            // Watching the ad reports WATCH_VIDEO_TO_READ_EPISODE rather than a ticket or point
            // result.
            readFreelyButton.setOnClickListener(ImageLoader.ClickListenerWrapper {
                // 計測イベント送信
                sendEventWithTitleIdAndEpisodeId(MeasurementEvent.PURCHASE_DIALOG_V_P_V_USE)
                notifyResultToTarget(confirmId, BuyResult.WATCH_VIDEO_TO_READ_EPISODE)
                dismiss()
            })

            this.ownPoints.text = resources.getString(
                    R.string.purchase_dialog_episode_own_points, ownPoints.toNumberString())
            // 不足ポイント系のビューを非表示
            shortfallPointAmount.visibility = View.GONE
            readByPointButton.background = ContextCompat.getDrawable(requireContext(),
                    R.drawable.button_dialog_point_use_bg)
            // The label carries the required amount, as in layout E.
            readByPointButton.text = resources.getString(R.string.purchase_dialog_episode_read_by_point,
                    requiredPointAmount.toNumberString())
            // Uses the V_P_P_USE event instead of POINT_USE, so spending points from the ad layout
            // is counted apart from layout E.
            readByPointButton.setOnClickListener(ImageLoader.ClickListenerWrapper {
                // 計測イベント送信
                sendEventWithTitleIdAndEpisodeId(MeasurementEvent.PURCHASE_DIALOG_V_P_P_USE)
                notifyResultToTarget(confirmId, BuyResult.POINT)
                dismiss()
            })
        }
    }

    /**
     * 広告を再生する or ポイントを購入して読む
     * 広告機能を利用可能　ポイント不足
     */
    private fun setupForPlayingVideoAdOrPurchasingPoint(requiredPointAmount: Int, ownPoints: Int,
                                                        pointSaleText: String?, pointSaleFinishDatetime: String?) {
        // Layout D: the ad button plus the buy-points button, with the shortfall line and the
        // offer balloon shown.
        with(binding) {
            titleTicketIsInCharging.setText(R.string.purchase_dialog_episode_title_ticket_is_in_charging)

            // プレミアムチケットボタン非表示化
            ownTickets.visibility = View.GONE

            // アドムービーボタンをイベントリスナ差し替え
            readFreelyButton.text = resources.getString(R.string.purchase_dialog_episode_playing_ad_movie_and_read)
            readFreelyButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.icon_commercial, 0, 0, 0)
            readFreelyButton.setOnClickListener(ImageLoader.ClickListenerWrapper {
                // 計測イベント送信
                sendEventWithTitleIdAndEpisodeId(MeasurementEvent.PURCHASE_DIALOG_V_LACK_P_V_USE)

                // Same result as in layout C; only the V_LACK_P_V_USE event tells the two layouts
                // apart.
                notifyResultToTarget(confirmId, BuyResult.WATCH_VIDEO_TO_READ_EPISODE)
                dismiss()
            })

            // 不足ポイント系のビューを表示あるいは設定値を更新
            this.ownPoints.text = resources.getString(
                    R.string.purchase_dialog_episode_own_points,
                    ownPoints.toNumberString())

            // Positive here, because layout D is chosen only when required exceeds owned.
            shortfallPointAmount.text = resources.getString(
                    R.string.purchase_dialog_episode_shortfall_point_amount,
                    (requiredPointAmount - ownPoints).toNumberString())

            readByPointButton.background = ContextCompat.getDrawable(requireContext(),
                    R.drawable.button_dialog_purchase_point_bg)
            readByPointButton.text = resources.getString(R.string.purchase_dialog_episode_purchasing_point_and_read)
            // Buying points from the ad layout also reports POINT, with its own V_LACK_P_SHOP
            // event.
            readByPointButton.setOnClickListener(ImageLoader.ClickListenerWrapper {
                // 計測イベント送信
                sendEventWithTitleIdAndEpisodeId(MeasurementEvent.PURCHASE_DIALOG_V_LACK_P_SHOP)
                notifyResultToTarget(confirmId, BuyResult.POINT)
                dismiss()
            })
            showSpecialOfferBalloon(pointSaleText, pointSaleFinishDatetime)
        }
    }

    /**　バルーンを表示　*/
    private fun showSpecialOfferBalloon(pointSaleText: String?, pointSaleFinishDatetime: String?) {
        // With no sale text, the balloon is left exactly as inflated.
        if (pointSaleText == null) return
        // The balloon is filled in only when the point purchase type for the episode purchase
        // scene is not CHARGE_AND_BUY; the as? cast skips a root of another type without error,
        // and a missing end time becomes an empty string.
        if (PointPurchaseType.fromScene(PurchaseScene.EPISODE_PURCHASE.key)
                != PointPurchaseType.CHARGE_AND_BUY) {
            val balloon = binding.specialOfferBalloonIncluded.root
            (balloon as? NoticeBalloonLayout)?.setUp(
                    pointSaleText,
                    pointSaleFinishDatetime ?: ""
            )
        }
    }


    /**
     * An orientation change replaces the dialog instead of resizing it, so setupView and the
     * one-shot layout listener run again in the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 画面の向きが変わった場合は一旦ダイアログを閉じた上で新しく生成したダイアログを表示して再描画する。
        if (currentOrientation != newConfig.orientation) {
            // This dialog is dismissed first; the replacement gets the same confirmId and request
            // code, so the result still goes to the same receiver.
            dismiss()

            val requestCode = targetRequestCode

            val bundle = Bundle().apply {
                putLong(KEY_CONFIRM_ID, confirmId)
            }
            val showDialog = PurchaseEpisodeDialog().apply {
                // The request code is passed with no target fragment set.
                setTargetFragment(null, requestCode)
                arguments = bundle
            }
            // If get() returns null, no replacement is requested, and the dialog stays dismissed.
            val activity = activityInteractionRef.get() as ActivityInteraction?
            activity?.requestToShowDialog(showDialog)
        }
    }

    override fun onResume() {
        super.onResume()
        // updateLayout runs on every resume, which keeps currentOrientation current for
        // onConfigurationChanged.
        updateLayout()
    }


    /**
     * Handles back-press or outside-touch cancels with the same steps as the negative button:
     * cancel events, then the CANCEL result, then safeDismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendCancelEventsByViewType()
        notifyResultToTarget(confirmId, BuyResult.CANCEL)
        safeDismiss()
    }

    /**
     * The binding must exist before setupView and setView read it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // layout Inflate
        _binding = DialogPurchaseEpisodeBinding.inflate(layoutInflater, null, false)

        setupView()

        // The builder comes from instantiateDialogBuilder with the current context; the dialog's
        // only builder button is the negative one.
        val alertDialogBuilder = instantiateDialogBuilder(context)
        with(alertDialogBuilder) {
            setView(binding.root)
            //ボタン
            setNegativeButton(R.string.common_dialog_cancel) { _, _ ->
                //キャンセルボタン押下を計測
                sendCancelEventsByViewType()
                // Matches onCancel, so pressing the cancel button and backing out send the same
                // events and result.
                notifyResultToTarget(confirmId, BuyResult.CANCEL)
                safeDismiss()
            }
        }

        return alertDialogBuilder.create()
    }

    /** 現在の画面の向きを取得 ~ ダイアログの大きさを設定 */
    private fun updateLayout() {
        // Stored here so onConfigurationChanged can tell whether the orientation really changed.
        currentOrientation = this.resources.configuration.orientation

        // Only landscape resizes the window; in portrait the dialog keeps the width it already
        // has.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The width comes from the display width times DIALOG_LANDSCAPE_WIDTH_RATE, and the
            // height wraps its content; the attributes are assigned back so the window applies
            // them.
            dialog?.window?.also { window ->
                val width = (resources.displayMetrics.widthPixels * DIALOG_LANDSCAPE_WIDTH_RATE).roundToInt()
                val lp = window.attributes.apply {
                    this.width = width
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                }
                window.attributes = lp
            }
        }
    }

    /**
     * ダイアログの画面状態からキャンセルのイベントを計測に送信
     */
    private fun sendCancelEventsByViewType() {
        // Layout F sends NOT_VIEWABLE; A through E send VIEWABLE; UNCLASSIFIED sends nothing, so a
        // dialog without an entry reports no cancel events.
        when (viewType) {
            ViewType.A_TITLE_TICKET_AVAILABLE -> {
                sendCancelEvent(ViewableStatus.VIEWABLE)
                sendEventWithTitleIdAndEpisodeId(MeasurementEvent.PURCHASE_DIALOG_T_TICKET_CANCEL)
            }
            ViewType.B_PREMIUM_TICKET_AVAILABLE -> {
                sendCancelEvent(ViewableStatus.VIEWABLE)
                sendEventWithTitleIdAndEpisodeId(MeasurementEvent.PURCHASE_DIALOG_P_TICKET_CANCEL)
            }
            ViewType.C_AD_MOVIE_AVAILABLE_AND_ENOUGH_POINT -> {
                sendCancelEvent(ViewableStatus.VIEWABLE)
                sendEventWithTitleIdAndEpisodeId(MeasurementEvent.PURCHASE_DIALOG_V_P_CANCEL)
            }
            ViewType.D_AD_MOVIE_AVAILABLE_AND_NOT_ENOUGH_POINT -> {
                sendCancelEvent(ViewableStatus.VIEWABLE)
                sendEventWithTitleIdAndEpisodeId(MeasurementEvent.PURCHASE_DIALOG_V_LACK_P_CANCEL)
            }
            ViewType.E_ENOUGH_POINT -> {
                sendCancelEvent(ViewableStatus.VIEWABLE)
                sendEventWithTitleIdAndEpisodeId(MeasurementEvent.PURCHASE_DIALOG_POINT_CANCEL)
            }
            ViewType.F_NOT_ENOUGH_POINT -> {
                sendCancelEvent(ViewableStatus.NOT_VIEWABLE)
                sendEventWithTitleIdAndEpisodeId(MeasurementEvent.PURCHASE_DIALOG_LACK_P_CANCEL)
            }
            ViewType.UNCLASSIFIED -> { }
        }
    }

    /**
     * キャンセルのイベントを閲覧可否とともに計測に送信
     */
    private fun sendCancelEvent(viewable: ViewableStatus) {
        // With no entry for confirmId, no event is sent.
        val entryInfo = EntryInfoManager.findEntryInfo(confirmId)
        if (entryInfo != null) {
            // A null useStatus leaves out the episodestatus key; otherwise it is sent as an Int
            // alongside the title id and viewable value.
            when (val episodeStatus = entryInfo.statusResponse.episodeStatusInfo.useStatus) {
                null -> {
                    sendEventForMeasurement(MeasurementEvent.PURCHASE_DIALOG_CLICK_CANCEL,
                            hashMapOf(
                                    "title" to entryInfo.statusResponse.episodeStatusInfo.titleId,
                                    "viewable" to viewable.value
                            ))
                }
                else -> {
                    sendEventForMeasurement(MeasurementEvent.PURCHASE_DIALOG_CLICK_CANCEL, hashMapOf(
                            "title" to entryInfo.statusResponse.episodeStatusInfo.titleId,
                            "episodestatus" to episodeStatus.toInt(),
                            "viewable" to viewable.value
                    ))
                }
            }
        }
    }

    /** アクティビティ移動なし計測送信 */
    fun sendEventWithTitleIdAndEpisodeId(eventName: MeasurementEvent) {
        // Adds the title and episode ids from the entry's status; with no entry, the event is
        // dropped.
        val entryInfo = EntryInfoManager.findEntryInfo(confirmId)
        if (entryInfo != null) {
            sendEventForMeasurement(eventName,
                    hashMapOf(
                            "title" to entryInfo.statusResponse.episodeStatusInfo.titleId,
                            "episode" to entryInfo.statusResponse.episodeStatusInfo.episodeId
                    ))
        }
    }
}

/** 数値を桁区切りの文字列にする（nullの場合は空文字） */
private fun Int?.toNumberString(): String =
        if (this == null) "" else NumberFormat.getNumberInstance().format(this)
