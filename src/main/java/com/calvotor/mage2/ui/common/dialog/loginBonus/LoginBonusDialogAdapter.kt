/*
 * Binds a list of login-bonus entries to one of four cell layouts. The layout is chosen by bonus
 * type and by whether the list has more than three entries, and each cell is marked past, current,
 * next or future by comparing its days with receivedItemCount. Binding the current cell fades in
 * and bounce-scales its received icon, and binding the next cell fades in and slides its NEXT
 * icon. Both animation sets are kept in animatorList so endAnimation can finish them together.
 * After the NEXT icon has appeared, a rebind posts nextIconShiningAnimationRunnable, which this
 * class never assigns, through a Handler with a 25 ms delay. Each call to nextIconShiningAnimation
 * redraws the icon with a white diagonal stroke at the current step of a shared counter, and the
 * two completion flags decide whether binding replays the entrance animations or restarts that
 * shine.
 */
package com.calvotor.mage2.ui.common.dialog.loginBonus

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.core.main.model.type.BonusType
import app.core.main.ui.common.dialog.loginbonus.IconScaleListener
import app.core.main.ui.common.dialog.loginbonus.NextIconEndListener
import app.core.main.ui.common.dialog.loginbonus.NextIconViewListener

import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.ItemLoginBonusGiftPointBinding
import com.calvotor.mage2.databinding.ItemLoginBonusGiftPointSmallBinding
import com.calvotor.mage2.databinding.ItemLoginBonusGiftTicketBinding
import com.calvotor.mage2.databinding.ItemLoginBonusGiftTicketSmallBinding
import com.calvotor.mage2.generated.model.LoginbonusItem

import java.text.NumberFormat
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.tan

/**
 * Every lookup indexes items by adapter position, and receivedItemCount is compared with each
 * item's days in onBindViewHolder to classify the cell.
 */
class LoginBonusDialogAdapter(
    private val resources: Resources,
    private val items: List<LoginbonusItem>,
    private val receivedItemCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** 受け取りアイコン演出が終わったかをチェック */
    var getIconAnimationCompleted = false
    /** 次のアイテムのエリアの出現演出が終わったかをチェック */
    var nextIconAnimationCompleted = false
    /** 紐づけをするアニメーション */
    private val animatorList = mutableListOf<AnimatorSet>()
    /** 受け取りアイコンのアニメーション*/
    private val getIconAnimation: (ImageView) -> Unit = { imageView ->
        if (!getIconAnimationCompleted) {
            // The icon is made transparent before the set is built so it stays hidden during the
            // 400 ms start delay instead of showing at full alpha until the fade begins.
            imageView.alpha = 0f

            // Every started set is kept here so endAnimation can finish it; nothing removes
            // entries, so each bind that passes the flag check adds one.
            animatorList.add(
                    AnimatorSet().apply {
                        val alphaAnim = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f).apply {
                            interpolator = DecelerateInterpolator()
                        }
                        // Both scale axes start at 1.5 and bounce down to normal size, so the icon
                        // settles into place while it fades up.
                        val scaleAnimX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.5f, 1f).apply {
                            interpolator = BounceInterpolator()
                        }
                        val scaleAnimY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.5f, 1f).apply {
                            interpolator = BounceInterpolator()
                        }
                        playTogether(alphaAnim, scaleAnimX, scaleAnimY)
                        // A duration set on an AnimatorSet is applied to every child, so all three
                        // animators run for 1000 ms after the shared 400 ms delay.
                        startDelay = 400
                    duration = 1000
                    addListener(IconScaleListener(this@LoginBonusDialogAdapter))
                    start()
                }
            )
        }
    }
    /** NEXTアイコンのアニメーション*/
    private val nextIconAppearingAnimation: (ImageView) -> Unit = { imageView ->
        if (!nextIconAnimationCompleted) {
            // Hidden first for the same reason as the received icon, since this set waits 1000 ms
            // before fading in.
            imageView.alpha = 0f

            animatorList.add(
                AnimatorSet().apply {
                    val alphaAnim = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f)
                    // The start offset is -4 dp converted with the system display density and
                    // truncated to whole pixels, e.g. density 2.75 gives -11 px, so the icon
                    // slides down by that much into its laid-out position.
                    val translationAnim = ObjectAnimator.ofFloat(
                        imageView,
                        "translationY",
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            -4f,
                            Resources.getSystem().displayMetrics
                        ).toInt().toFloat(),
                        0f
                    )
                    playTogether(alphaAnim, translationAnim)
                    // A 1000 ms delay and 300 ms duration end the NEXT entrance 1300 ms after
                    // binding; a received-icon set started at the same moment runs from 400 ms to
                    // 1400 ms, so the two overlap.
                    startDelay = 1000
                    duration = 300
                    // Set on the AnimatorSet, the interpolator is passed to both child animators.
                    interpolator = DecelerateInterpolator()
                    addListener(NextIconEndListener(this@LoginBonusDialogAdapter))
                    // Two listeners are attached, and only this one is handed the icon view as
                    // well as the adapter.
                    addListener(NextIconViewListener(this@LoginBonusDialogAdapter, imageView))
                    start()
                }
            )
        } else {
            // 一度出現アニメーションをしたら、NEXTアイコンのSHINEを連続でかける。
            startNextIconShiningAnimation()
        }
    }

    /** NEXTのアイコンの追加演出を実行する Handler */
    private val nextIconShiningAnimationHandler = Handler()
    /** NEXTのアイコンの追加の演出させるための Runnable */
    var nextIconShiningAnimationRunnable: Runnable? = null
    /** NEXTのアイコン追加演出の際のステップカウント */
    private val nextIconEffectStep = AtomicInteger(NEXT_ICON_EFFECT_MAX_STEP)

    /** NEXTのアイコンを光らせる演出を1ステップ進める */
    val nextIconShiningAnimation: (ImageView) -> Unit = { imageView ->
        // 現在のステップで光の線を描画し、上限を超えたらステップを最初に戻す
        nextIconShiningEffect(imageView)
        val step = nextIconEffectStep.get()
        if (step > NEXT_ICON_EFFECT_MAX_STEP + 50) {
            // The counter wraps only after passing MAX_STEP + 50, so it cycles 0 through 59: a
            // call that reads 58 stores 59, and the next reads 59 (> 58) and stores 0. Steps above
            // 7 put the stroke's top end past the bitmap's right edge, so the tail of the cycle
            // draws little or nothing and reads as a pause between sweeps.
            nextIconEffectStep.set(0)
        } else {
            // The stroke is drawn before this update, so each call renders the step it read.
            // Because the counter starts at MAX_STEP, the first frame already falls in the idle
            // part of the cycle.
            nextIconEffectStep.set(step + 1)
        }
    }

    /** NEXTのアイコンを光らせるアニメーションの際中のアイコン */
    private val nextIconShiningEffect: (ImageView) -> Unit = { imageView ->
        val originalBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_loginbonus_next)
        val maskBitmap = Bitmap.createBitmap(
            originalBitmap.width,
            originalBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        // Canvasを作成してBitmapを設定
        val canvas = Canvas().apply { setBitmap(maskBitmap) }
        val paint = Paint()
        canvas.drawBitmap(originalBitmap, 0f, 0f, paint)
        paint.color = Color.WHITE
        paint.isAntiAlias = true
        paint.strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5f,
            Resources.getSystem().displayMetrics
        ).toInt().toFloat()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        // ステップに応じた位置に斜めの光の線を描画
        val step = nextIconEffectStep.get()
        canvas.drawLine(
            (originalBitmap.width * step / (NEXT_ICON_EFFECT_MAX_STEP - 1)).toFloat(),
            0f,
            (originalBitmap.width * step / (NEXT_ICON_EFFECT_MAX_STEP - 1) - tan(Math.PI / 12) * originalBitmap.height).toFloat(),
            originalBitmap.height.toFloat(),
            paint
        )
        imageView.setImageBitmap(maskBitmap)
    }

    /** セルのView群 */
    enum class ItemViewType(val viewType: Int) {
        /**
         * These ints are what getItemViewType returns and what onCreateViewHolder maps back to an
         * entry, so each must stay unique among the four.
         */
        POINT(1),
        TICKET(2),
        POINT_SMALL(3),
        TICKET_SMALL(4)
    }

    /**
     * Posts the shine runnable once, 25 ms from now, and does nothing while no runnable is
     * assigned; a repeating shine needs this to be called again for every step.
     */
    fun postNextIconAnimationRunnable() {
        nextIconShiningAnimationRunnable?.also {
            nextIconShiningAnimationHandler.postDelayed(it, 25L)
        }
    }
    /**
     * Removing pending copies first leaves exactly one queued post after this call, so repeated
     * rebinds of the NEXT cell do not stack extra shine steps.
     */
    fun startNextIconShiningAnimation() {
        nextIconShiningAnimationRunnable?.also { nextIconShiningAnimationHandler.removeCallbacks(it) }
        // 次回起動をセット
        postNextIconAnimationRunnable()
    }

    /**
     * Can be called more than once: ended sets stay ended, and the runnable block is skipped once
     * the field is null.
     */
    fun endAnimation() {
        // end() jumps each set to its final values, leaving icons fully visible at normal scale
        // and position, and the end listeners still fire.
        animatorList.forEach { it.end() }
        // NEXTアイコンのアニメーション終了
        nextIconShiningAnimationRunnable?.also {
            nextIconShiningAnimationHandler.removeCallbacks(it)
            // Clearing the field turns later post and start calls into no-ops until a new runnable
            // is assigned.
            nextIconShiningAnimationRunnable = null
        }
    }

    /** セルの数 */
    override fun getItemCount() = items.size

    /** セルのView */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val bonusType = EnumUtils.fromCode(item.bonusType, BonusType.values())
        val viewType = when (bonusType) {
            BonusType.POINT -> {
                // More than three items switch every cell to a small layout, e.g. 7 items give
                // POINT_SMALL or TICKET_SMALL while 3 items keep POINT and TICKET; the choice
                // depends on the whole list, not on the position.
                if (items.size > 3) ItemViewType.POINT_SMALL
                else ItemViewType.POINT
            }
            BonusType.TICKET -> {
                if (items.size > 3) ItemViewType.TICKET_SMALL
                else ItemViewType.TICKET
            }
        }
        // The enum's own int is returned, not its ordinal (which would be 0 to 3 instead of 1 to
        // 4), because onCreateViewHolder looks up by that int.
        return viewType.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any int not listed in ItemViewType throws IllegalArgumentException naming the value, so
        // only ints produced by getItemViewType are expected here.
        val itemViewType = ItemViewType.values().firstOrNull { it.viewType == viewType }
            ?: throw IllegalArgumentException("$viewType is not defined")
        return when (itemViewType) {
            ItemViewType.POINT -> {
                // Inflated with attachToParent false because RecyclerView adds the item view
                // itself; each holder wraps the binding's rootLayout.
                val view = ItemLoginBonusGiftPointBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PointViewHolder(view)
            }
            ItemViewType.TICKET -> {
                val view = ItemLoginBonusGiftTicketBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TicketViewHolder(view)
            }
            ItemViewType.POINT_SMALL -> {
                val view = ItemLoginBonusGiftPointSmallBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PointSmallViewHolder(view)
            }
            ItemViewType.TICKET_SMALL -> {
                val view = ItemLoginBonusGiftTicketSmallBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TicketSmallViewHolder(view)
            }
        }
    }

    /** ポイント表示用のViewHolder */
    class PointViewHolder(
        val binding: ItemLoginBonusGiftPointBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout)

    /** チケット表示用のViewHolder */
    class TicketViewHolder(
        val binding: ItemLoginBonusGiftTicketBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout)

    /** ポイント表示用のViewHolder（小） */
    class PointSmallViewHolder(
        val binding: ItemLoginBonusGiftPointSmallBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout)

    /** チケット表示用のViewHolder（小） */
    class TicketSmallViewHolder(
        val binding: ItemLoginBonusGiftTicketSmallBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout)

    /**
     * Every holder type runs the same state logic. With receivedItemCount 3, days 1 and 2 are past
     * (received icon plus dark mask), day 3 is current (received icon animates in), day 4 is next
     * (NEXT icon shown and animated), and day 5 and later show no overlay icon.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PointViewHolder -> {
                val item = items[position]
                // A local var is needed because the future branch increments it to test for the
                // next day; the constructor value is left unchanged.
                var completedLoginDays = receivedItemCount
                // アイテム番号の設定
                holder.binding.itemNumber.text = item.days.toString()
                // 数量の設定
                holder.binding.amount.text = holder.itemView.resources.getString(
                    R.string.login_bonus_item_point_amount,
                    item.amount?.let { NumberFormat.getNumberInstance().format(it) } ?: ""
                )
                // 表示位置についての設定
                if (item.days < completedLoginDays) {
                    // 過去の日は暗くする
                    holder.binding.getIcon.visibility = View.VISIBLE
                    holder.binding.blackoutMask.visibility = View.VISIBLE
                    // Across all branches the NEXT icon is only ever INVISIBLE or VISIBLE, never
                    // GONE, so it always keeps its space in the cell layout.
                    holder.binding.nextIcon.visibility = View.INVISIBLE
                } else if (item.days == completedLoginDays) {
                    // 実行中は明るくする+アニメーション
                    holder.binding.getIcon.visibility = View.VISIBLE
                    holder.binding.blackoutMask.visibility = View.GONE
                    holder.binding.nextIcon.visibility = View.INVISIBLE
                    // Runs only while getIconAnimationCompleted is false; once it is true, a
                    // rebind leaves the icon as it is.
                    getIconAnimation(holder.binding.getIcon)
                } else {
                    // After the increment, only days equal to receivedItemCount + 1 counts as the
                    // next day, e.g. a count of 3 matches only days 4.
                    completedLoginDays++
                    if (item.days == completedLoginDays) {
                        // 次回分を明るくする
                        holder.binding.getIcon.visibility = View.GONE
                        holder.binding.blackoutMask.visibility = View.GONE
                        // ログインボーナスエリアのNEXTの出現アニメーション
                        holder.binding.nextIcon.visibility = View.VISIBLE
                        // Plays the entrance while nextIconAnimationCompleted is false, and
                        // otherwise restarts the shine through startNextIconShiningAnimation.
                        nextIconAppearingAnimation(holder.binding.nextIcon)
                    } else {
                        // 未来日はすべて見えないようにする
                        holder.binding.getIcon.visibility = View.GONE
                        holder.binding.blackoutMask.visibility = View.GONE
                        holder.binding.nextIcon.visibility = View.INVISIBLE
                    }
                }
            }
            is TicketViewHolder -> {
                // Ticket cells format the amount with the default locale's number grouping but,
                // unlike point cells, without the point string resource; a null amount shows empty
                // text.
                val item = items[position]
                var completedLoginDays = receivedItemCount
                // アイテム番号の設定
                holder.binding.itemNumber.text = item.days.toString()
                // 数量の設定
                holder.binding.amount.text = item.amount?.let { NumberFormat.getNumberInstance().format(it) } ?: ""

                // 表示位置についての設定
                if (item.days < completedLoginDays) {
                    // 過去の日は暗くする
                    holder.binding.getIcon.visibility = View.VISIBLE
                    holder.binding.blackoutMask.visibility = View.VISIBLE
                    holder.binding.nextIcon.visibility = View.INVISIBLE
                } else if (item.days == completedLoginDays) {
                    // 実行中は明るくする
                    holder.binding.getIcon.visibility = View.VISIBLE
                    holder.binding.blackoutMask.visibility = View.GONE
                    holder.binding.nextIcon.visibility = View.INVISIBLE
                    // Each current-day bind that finds the flag still false starts another set and
                    // adds it to animatorList.
                    getIconAnimation(holder.binding.getIcon)
                } else {
                    completedLoginDays++
                    if (item.days == completedLoginDays) {
                        // 次回分を明るくする
                        holder.binding.getIcon.visibility = View.GONE
                        holder.binding.blackoutMask.visibility = View.GONE
                        // ログインボーナスエリアのNEXTの出現アニメーション
                        holder.binding.nextIcon.visibility = View.VISIBLE
                        nextIconAppearingAnimation(holder.binding.nextIcon)
                    } else {
                        // 未来日はすべて見えないようにする
                        holder.binding.getIcon.visibility = View.GONE
                        holder.binding.blackoutMask.visibility = View.GONE
                        holder.binding.nextIcon.visibility = View.INVISIBLE
                    }
                }
            }
            is PointSmallViewHolder -> {
                // Small point layout, bound exactly like PointViewHolder and used when the list
                // has more than three items.
                val item = items[position]
                var completedLoginDays = receivedItemCount
                // アイテム番号の設定
                holder.binding.itemNumber.text = item.days.toString()
                // 数量の設定
                holder.binding.amount.text = holder.itemView.resources.getString(
                    R.string.login_bonus_item_point_amount,
                    item.amount?.let { NumberFormat.getNumberInstance().format(it) } ?: ""
                )

                // 表示位置についての設定
                if (item.days < completedLoginDays) {
                    // 過去の日は暗くする
                    holder.binding.getIcon.visibility = View.VISIBLE
                    holder.binding.blackoutMask.visibility = View.VISIBLE
                    holder.binding.nextIcon.visibility = View.INVISIBLE
                } else if (item.days == completedLoginDays) {
                    // 実行中は明るくする
                    holder.binding.getIcon.visibility = View.VISIBLE
                    holder.binding.blackoutMask.visibility = View.GONE
                    holder.binding.nextIcon.visibility = View.INVISIBLE
                    getIconAnimation(holder.binding.getIcon)
                } else {
                    completedLoginDays++
                    if (item.days == completedLoginDays) {
                        // 次回分を明るくする
                        holder.binding.getIcon.visibility = View.GONE
                        holder.binding.blackoutMask.visibility = View.GONE
                        // ログインボーナスエリアのNEXTの出現アニメーション
                        holder.binding.nextIcon.visibility = View.VISIBLE
                        nextIconAppearingAnimation(holder.binding.nextIcon)
                    } else {
                        // 未来日はすべて見えないようにする
                        holder.binding.getIcon.visibility = View.GONE
                        holder.binding.blackoutMask.visibility = View.GONE
                        holder.binding.nextIcon.visibility = View.INVISIBLE
                    }
                }
            }
            is TicketSmallViewHolder -> {
                // Small ticket layout, bound like TicketViewHolder with the same bare formatted
                // amount.
                val item = items[position]
                var completedLoginDays = receivedItemCount
                // アイテム番号の設定
                holder.binding.itemNumber.text = item.days.toString()
                // 数量の設定
                holder.binding.amount.text = item.amount?.let { NumberFormat.getNumberInstance().format(it) } ?: ""

                // 表示位置についての設定
                if (item.days < completedLoginDays) {
                    // 過去の日は暗くする
                    holder.binding.getIcon.visibility = View.VISIBLE
                    holder.binding.blackoutMask.visibility = View.VISIBLE
                    holder.binding.nextIcon.visibility = View.INVISIBLE
                } else if (item.days == completedLoginDays) {
                    // 実行中は明るくする
                    holder.binding.getIcon.visibility = View.VISIBLE
                    holder.binding.blackoutMask.visibility = View.GONE
                    holder.binding.nextIcon.visibility = View.INVISIBLE
                    getIconAnimation(holder.binding.getIcon)
                } else {
                    completedLoginDays++
                    if (item.days == completedLoginDays) {
                        // 次回分を明るくする
                        holder.binding.getIcon.visibility = View.GONE
                        holder.binding.blackoutMask.visibility = View.GONE
                        // ログインボーナスエリアのNEXTの出現アニメーション
                        holder.binding.nextIcon.visibility = View.VISIBLE
                        // Small and full-size NEXT cells share the adapter-wide flags, runnable
                        // and step counter, so each adapter holds only one shine state.
                        nextIconAppearingAnimation(holder.binding.nextIcon)
                    } else {
                        // 未来日はすべて見えないようにする
                        holder.binding.getIcon.visibility = View.GONE
                        holder.binding.blackoutMask.visibility = View.GONE
                        holder.binding.nextIcon.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    companion object {
        private const val NEXT_ICON_EFFECT_DELAY_TIME = 1250L
        private const val NEXT_ICON_EFFECT_TIME = 200L
        /**
         * The divisor is MAX_STEP - 1 = 7, so the shine stroke's top x is width * step / 7 in
         * integer math: for width 70 and step 3 it is 30. The bottom end sits tan(15°) * height
         * further left, about 18.8 px for height 70, so the 5 dp stroke leans 15° from vertical.
         * It is drawn with SRC_ATOP on a freshly decoded copy of the icon, so white appears only
         * over the icon's non-transparent pixels.
         */
        private const val NEXT_ICON_EFFECT_MAX_STEP = 8
    }

}
