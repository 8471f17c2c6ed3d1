/*
 * Builds the login bonus dialog from the entry looked up by the id in the fragment arguments. It
 * loads the header image, fills a grid of every bonus day through GiftListAdapter, lays a faded
 * foreground bitmap over the grid, shows the amount of the item whose days match receiveDays, and
 * shows either a footer image or a text message. The binding and adapter are created in
 * onCreateDialog and released in onDestroyView. onDestroyView also ends the adapter's animations
 * and cancels its pending scroll.
 */
package app.listeners

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.calvotor.mage2.databinding.DialogLoginBonusBinding
import app.dialog.BaseDialogFragment
import app.imageload.ImageUtils
import app.purchase.LoginBonusManager
import com.applovin.impl.ViewHelpers
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Loginbonus
import com.calvotor.mage2.generated.model.LoginbonusItem
import com.calvotor.mage2.ui.common.dialog.loginBonus.LoginBonusDialogData
import java.text.NumberFormat

/**
 * Shows the login bonus held in LoginBonusManager.loginBonusMap under the id from the "login_bonus_data"
 * argument. If that entry is missing, or no bonusList item has days equal to receiveDays, no view
 * is set and the dialog is empty.
 */
class LoginBonusDialog : BaseDialogFragment() {

    /**
     * Set at the start of onCreateDialog and cleared in onDestroyView; the code in between reads
     * it with !!, so it must not be used after the view is destroyed.
     */
    private var binding: DialogLoginBonusBinding? = null
    /**
     * Kept so onDestroyView can reach the animator sets and scroll runnable that the adapter and
     * its animators fill in.
     */
    private var adapter : GiftListAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = layoutInflater
        DialogLoginBonusBinding.inflate(inflater, null, false).also {
            binding = it
        }
        // Stays null unless both the bonus entry and the matching day item are found; only then is
        // a view given to the builder.
        var root: ConstraintLayout? = null

        val builder = instantiateDialogBuilder(context, R.style.TransparentDialogTheme)

        // From API 33 (TIRAMISU) the typed getParcelable overload is used and the older untyped
        // one is deprecated. If the arguments or the key are absent, the dialog cannot be built
        // and creation throws.
        val data = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("login_bonus_data", LoginBonusDialogData::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<LoginBonusDialogData>("login_bonus_data")
            }
        } ?: throw IllegalArgumentException("ログインボーナスのダイアログ表示に必要なデータがnullです。")

        (LoginBonusManager.loginBonusMap[data.loginbonusId] as Loginbonus?)?.also { loginbonus ->
            loginbonus.bonusList.find { item ->
                loginbonus.receiveDays == item.days
            }?.also { item ->

                // ログインボーナス画像表示
                ImageUtils.loadImage(
                    this@LoginBonusDialog,
                    binding!!.topImage,
                    loginbonus.loginbonusImage,
                    false
                )

                // 獲得一覧表示
                binding!!.apply {
                    // The adapter gets its own list holding the same items, not the bonusList
                    // object itself.
                    val viewerItemList = ArrayList<LoginbonusItem>().also {
                        it.addAll(loginbonus.bonusList)
                    }
                    val context = requireContext()
                    val resources = context.resources
                    adapter = GiftListAdapter(
                        resources,
                        viewerItemList,
                        loginbonus.receiveDays
                    ).also {
                        giftList.adapter = it
                        // The span count is the item count capped at 4. For example, 3 items give
                        // 3 columns and 7 items give 4 columns, so short lists fill one row
                        // without empty cells.
                        GridLayoutManager(
                            giftList.context,
                            viewerItemList.size.takeIf { value ->
                                value <= 4
                            } ?: 4
                        ).also {
                            giftList.layoutManager = it
                            // With more than 3 items, the grid is scrolled so that the row of
                            // today's item starts at the top edge.
                            if (viewerItemList.size > 3) {
                                it.scrollToPositionWithOffset(viewerItemList.indexOf(item), 0)
                            }
                        }
                    }

                    // 一覧の前面にグラデーションをかけた画像を設定
                    val original = BitmapFactory.decodeResource(
                        resources,
                        R.drawable.img_dialog_pink_light
                    )
                    // This draws a copy of the pink image and multiplies it by a vertical
                    // white-to-transparent gradient. With MULTIPLY, the result alpha is source
                    // alpha times destination alpha. Above the 62 dip point the white stop keeps
                    // pixels unchanged; below 72 dip CLAMP holds full transparency and erases
                    // them; between them the image fades out.
                    Bitmap.createBitmap(
                        original.width,
                        original.height,
                        Bitmap.Config.ARGB_8888
                    ).also {
                        val canvas = Canvas(it)
                        canvas.drawBitmap(original, 0f, 0f, Paint())
                        canvas.drawRect(
                            Rect(0, 0, original.width, original.height),
                            Paint().apply {
                                isAntiAlias = true
                                xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
                                // Both x values are equal, so the gradient runs only along y.
                                shader = LinearGradient(
                                    original.width.toFloat(),
                                    ViewHelpers.applyDimension(62, TypedValue.COMPLEX_UNIT_DIP).toInt().toFloat(),
                                    original.width.toFloat(),
                                    ViewHelpers.applyDimension(72, TypedValue.COMPLEX_UNIT_DIP).toInt().toFloat(),
                                    Color.WHITE,
                                    Color.argb(0, 255, 255, 255),
                                    Shader.TileMode.CLAMP
                                )
                            }
                        )
                    }.also {
                        binding!!.giftListForeground.setImageBitmap(it)
                    }


                    // 獲得アイテムの個数表示
                    when (item.bonusType) {
                        // ポイント
                        1 -> {
                            // The amount is formatted with the default locale's grouping. For
                            // example, 1500 may show as "1,500". The multiplier views are hidden
                            // because the amount is already in the text.
                            giftAmount.text = getString(
                                R.string.login_bonus_item_point_amount,
                                NumberFormat.getNumberInstance().format(item.amount)
                            )
                            giftMultiplicationSign.visibility = View.GONE
                            giftMultiplier.visibility = View.GONE
                        }
                        // チケット
                        2 -> {
                            // Tickets show the fixed ticket name plus a separate "× amount" part.
                            // Any bonusType other than 1 or 2 leaves these views as the layout
                            // defines them.
                            giftAmount.setText(R.string.common_name_premium_ticket)
                            giftMultiplicationSign.visibility = View.VISIBLE
                            giftMultiplier.visibility = View.VISIBLE
                            giftMultiplier.text = NumberFormat.getNumberInstance().format(item.amount)
                        }
                    }

                    // フッタ表示
                    loginbonus.loginbonusFooterImage?.also {
                        // When a footer image exists, it replaces the text message. The elvis
                        // branch below runs only when loginbonusFooterImage is null, because also
                        // returns the non-null image.
                        bottomImage.visibility = View.VISIBLE
                        ImageUtils.loadImage(
                            this@LoginBonusDialog,
                            bottomImage,
                            it,
                            false
                        )
                        message.visibility = View.GONE
                    } ?: null.also {
                        bottomImage.visibility = View.GONE
                        message.visibility = View.VISIBLE
                        message.text = loginbonus.loginbonusText
                    }

                    // 閉じるボタン
                    close.setOnClickListener(ClickHandler(0, data, this@LoginBonusDialog))
                }

                callbacks.add(SyncCompletionAction)

                root = binding!!.root
            }
        }

        // If root is still null, no view is set and the dialog shows nothing.
        root?.also(builder::setView)

        return builder.create().apply {
            // 背景を消してUIの周りを完全にTransparentに
            window?.setBackgroundDrawable(ColorDrawable(ResourcesCompat.getColor(resources, android.R.color.transparent, null)))
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()

        // AnimatorSet.end jumps each set to its final values and fires its end listeners, so the
        // shown flags set by AnimationEndFlagListener end up true.
        adapter?.also {
            // 起動中のアニメーションをすべて停止
            it.animatorSets.forEach {
                it.end()
            }
            // 予約している次の処理もクリア
            it.scrollRunnable?.also {
                // The queued scroll is removed from the handler and the reference cleared, so
                // nothing posted earlier runs against the destroyed view.
                adapter!!.handler.removeCallbacks(it)
                adapter!!.scrollRunnable = null
            }
        }
        binding = null

    }
}
