/*
 * Builds a transparent dialog for one login-bonus campaign, looked up in BonusManager by the id in
 * the arguments. It shows the campaign's banner, a grid of daily rewards, the reward for the
 * current receive day, and either a footer image or a text message. onCreateDialog inflates the
 * binding and calls createView; if createView returns null, the dialog is created without a
 * content view. Closing records the id in BonusManager.receivedIds, and each dismiss increments a
 * shared counter that posts dismissedLiveData once it matches the number of received bonuses.
 * onDestroyView stops the adapter's animation and clears the binding.
 */
package com.calvotor.mage2.ui.common.dialog.loginBonus

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Resources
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
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.DialogLoginBonusBinding
import com.calvotor.mage2.generated.model.LoginbonusItem
import com.calvotor.mage2.ui.common.dialog.DialogBase
import mage.app.core.data.BonusManager
import app.core.common.util.ImageLoader
import java.text.NumberFormat

class LoginBonusDialog : DialogBase() {

    private var _binding: DialogLoginBonusBinding? = null
    private val binding get() = _binding!!

    private var giftListAdapter: LoginBonusDialogAdapter? = null

    @SuppressLint("InflateParams")
    private fun createView(): View? {
        // If the id, the bonus in the map or the item for the current receive day is missing, the
        // method returns null before the binding is touched.
        val id = arguments?.getInt(KEY_BONUS_ID) ?: return null
        val loginBonus = BonusManager.loginbonusMap[id] ?: return null

        // receiveDaysに該当する明細がなければnullのまま
        var targetItem: LoginbonusItem? = null
        // Takes the first item whose days equals receiveDays; for example, receiveDays 3 picks the
        // entry for day 3.
        for (item in loginBonus.bonusList) {
            if (loginBonus.receiveDays == item.days) {
                targetItem = item
                break
            }
        }
        val item = targetItem ?: return null

        binding.apply {
            // お知らせイメージ
            ImageLoader.loadImage(topImage, loginBonus.loginbonusImage, false, false)
            // ログインボーナス取得一覧
            giftList.apply {
                // Capped at SPAN_COUNT, so 7 items give 4 columns and 2 items give 2.
                val spanCount = getSpanCount(loginBonus.bonusList.size)
                // The adapter gets a copy of the list plus receiveDays, and it is kept in
                // giftListAdapter so its animation can be stopped in onDestroyView.
                adapter = LoginBonusDialogAdapter(
                    requireContext().resources,
                    ArrayList<LoginbonusItem>().apply { addAll(loginBonus.bonusList) },
                    loginBonus.receiveDays
                ).also { giftListAdapter = it }
                layoutManager = GridLayoutManager(context, spanCount).apply {
                    // Only a span count of 4, that is a list of more than four items, passes this
                    // check; the grid is then scrolled so the current day's item sits at the top.
                    if (spanCount > 3) {
                        // スクロールさせる必要がある場合は少し動かす
                        scrollToPositionWithOffset(loginBonus.bonusList.indexOf(item), 0)
                    }
                }
            }
            // リストの前景にグラデーションをかける
            BitmapFactory.decodeResource(resources, R.drawable.img_loginbonus_bg).also { bg ->
                Bitmap.createBitmap(bg.width, bg.height, Bitmap.Config.ARGB_8888).also { bitmap ->
                    Canvas().let { canvas ->
                        canvas.setBitmap(bitmap)
                        Paint().let { paint ->
                            // 元画像を描画
                            canvas.drawBitmap(bg, 0f, 0f, paint)
                            // 以降、元画像の影にグラデーションされた透明領域が描画される
                            paint.apply {
                                isAntiAlias = true
                                // With MULTIPLY, opaque white leaves the image unchanged and fully
                                // transparent paint clears it. The vertical gradient runs from
                                // 62dp to 72dp, converted with the system density and truncated to
                                // whole pixels. As a result, the top 62dp keeps the image,
                                // everything below 72dp becomes transparent, and the band in
                                // between fades out.
                                xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
                                shader = LinearGradient(
                                    bg.width.toFloat(),
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 62f, Resources.getSystem().displayMetrics
                                    ).toInt().toFloat(),
                                    bg.width.toFloat(),
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 72f, Resources.getSystem().displayMetrics
                                    ).toInt().toFloat(),
                                    Color.WHITE,
                                    Color.argb(0, 255, 255, 255),
                                    Shader.TileMode.CLAMP
                                )
                            }
                            // The rectangle covers the whole bitmap, so the clamped gradient
                            // reaches every row.
                            canvas.drawRect(Rect(0, 0, bg.width, bg.height), paint)
                        }
                    }
                    // The faded copy is shown as an overlay in front of the gift list.
                    giftListForeground.setImageBitmap(bitmap)
                }
            }
            // 明細案内
            when (item.bonusType) {
                // The amount is formatted with the default locale's grouping, for example 1500
                // becomes "1,500" in an English locale; a null amount shows as an empty string.
                1 -> { // ポイント
                    giftAmount.text = getString(
                        R.string.login_bonus_item_point_amount,
                        item.amount?.let { NumberFormat.getNumberInstance().format(it) } ?: ""
                    )
                    giftMultiplicationSign.visibility = View.GONE
                    giftMultiplier.visibility = View.GONE
                }
                // Shows the ticket name followed by a multiplication sign and the amount; other
                // bonusType values leave these views as inflated.
                2 -> { // 課金チケット
                    giftAmount.setText(R.string.common_name_premium_ticket)
                    giftMultiplicationSign.visibility = View.VISIBLE
                    giftMultiplier.visibility = View.VISIBLE
                    giftMultiplier.text = item.amount?.let { NumberFormat.getNumberInstance().format(it) } ?: ""
                }
            }
            // 付帯メッセージ画像
            val bottomImageUrl = loginBonus.loginbonusFooterImage
            (bottomImageUrl)?.also {
                // A footer image replaces the text message; without one, the bonus text is shown
                // instead.
                bottomImage.apply {
                    visibility = View.VISIBLE
                    ImageLoader.loadImage(this, it, false, false)
                }
                message.visibility = View.GONE
            } ?: run {
                bottomImage.visibility = View.GONE
                message.apply {
                    visibility = View.VISIBLE
                    text = loginBonus.loginbonusText
                }
            }
            // 閉じる
            close.setOnClickListener {
                // Records this bonus as received before the dialog is dismissed.
                BonusManager.receivedIds.add(id)
                safeDismiss()
            }
        }
        // dismissCount lives in BonusManager and is shared across these dialogs; when it equals
        // the size of receivedLiveData's value (for example, the third dismissal of three),
        // dismissedLiveData is posted true. A null value never matches.
        addOnDismissListener {
            // 閉じた後に実行されるコールバック
            BonusManager.apply {
                // 閉じられた数カウント
                dismissCount++
                // リワードが消費された扱いにするかを判断
                // 全リワードが表示された場合に実行
                if (dismissCount == receivedLiveData.value?.size) {
                    // リワードを消費済みに
                    dismissedLiveData.postValue(true)
                }
            }
        }
        return binding.root
    }

    // ダイアログ生成
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // binding作成
        _binding = DialogLoginBonusBinding.inflate(layoutInflater, null, false)

        // DialogFragmentをbuilderから生成する
        return instantiateDialogBuilder(
            context, R.style.TransparentDialogTheme
        ).apply {
            // 各コントロールを親コントロールに追加する
            createView()?.let {
                // When createView returns null, the dialog is created with no content view.
                setView(it)
            }
        }.create().apply {
            // ウインドウデザインを設定
            window?.setBackgroundDrawable(
                ColorDrawable(
                    ResourcesCompat.getColor(
                        resources, android.R.color.transparent, null
                    )
                )
            )
        }
    }

    // View破棄
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the adapter's animation before the binding is dropped.
        giftListAdapter?.endAnimation()
        _binding = null
    }

    private fun getSpanCount(totalSize: Int) = if (totalSize > SPAN_COUNT) {
        SPAN_COUNT
    } else {
        totalSize
    }

    companion object {
        /**
         * Argument key for the bonus id that createView looks up in BonusManager.loginbonusMap.
         */
        const val KEY_BONUS_ID = "bonus_id"

        /**
         * Maximum number of grid columns; lists longer than this are scrolled to the current day's
         * item.
         */
        const val SPAN_COUNT = 4
    }
}
