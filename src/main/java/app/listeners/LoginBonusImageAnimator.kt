/*
 * Runs one of four image effects on an ImageView chosen by kind, sharing state through the owning
 * GiftListAdapter. The top and footer animations play once each: their AnimationEndFlagListener
 * sets the adapter's shown flag when they finish, and each AnimatorSet is added to the adapter's
 * list so the dialog can end it. After the footer has been shown, each call pushes the adapter's
 * scroll runnable back by 25 ms. The flash kind advances a shared counter that bonusAnimate uses
 * to place a slanted white line.
 */
package app.listeners

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.TypedValue
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.applovin.impl.ViewHelpers
import com.kodansha.kmanga.R

class LoginBonusImageAnimator(private val owner : GiftListAdapter, private val kind : Int) : (Any) -> Unit {

    /**
     * Kind 0 is the top image, 1 the footer, 2 the counter step and any other value the stamp
     * flash. The argument must be an ImageView, or the cast throws.
     */
    override fun invoke(view: Any) : Unit = when (kind) {
        0 -> topImageAnimate(view as ImageView)
        1 -> footerImageAnimate(view as ImageView)
        2 -> toasterFlashAnimate(view as ImageView)
        else -> bonusAnimate(view as ImageView)
    }

    private fun topImageAnimate(topImage: ImageView) {
        if (!owner.topImageShown) {
            // The image is hidden first so it stays invisible during the 400 ms start delay, then
            // fades in while scaling from 1.5x to 1x over 1000 ms.
            topImage.alpha = 0f
            owner.animatorSets.also {
                it.add(
                    AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(topImage,"alpha",0f, 1f).apply {
                                interpolator = DecelerateInterpolator()
                            },
                            ObjectAnimator.ofFloat(topImage,"scaleX",1.5f, 1f).apply {
                                interpolator = BounceInterpolator()
                            },
                            ObjectAnimator.ofFloat(topImage,"scaleY",1.5f, 1f).apply {
                                interpolator = BounceInterpolator()
                            }
                        )
                        startDelay = 400L
                        duration = 1000L
                        addListener(AnimationEndFlagListener(owner, 0))
                        start()
                    }
                )
            }
        }
    }

    private fun footerImageAnimate(footerImage: ImageView) {
        // These lines debounce the scroll. Each call removes the pending runnable and posts it
        // again 25 ms later, so it runs only after 25 ms pass with no further call. A null
        // runnable does nothing.
        if (owner.footerImageShown) {
            owner.scrollRunnable?.also {
                owner.handler.removeCallbacks(it)
            }
            owner.scrollRunnable?.also {
                owner.handler.postDelayed(it, 25L)
            }
        } else {
            // This fades the footer in while it slides from its -4 dip offset (above its resting
            // place) down to 0. The slide starts 1000 ms after start() and takes 300 ms.
            footerImage.alpha = 0f
            owner.animatorSets.also {
                it.add(
                    AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(footerImage, "alpha", 0f, 1f),
                            ObjectAnimator.ofFloat(
                                footerImage,
                                "translationY",
                                ViewHelpers.applyDimension(-4, TypedValue.COMPLEX_UNIT_DIP).toInt().toFloat(),
                                0f
                            )
                        )
                        startDelay = 1000L
                        duration = 300L
                        interpolator = DecelerateInterpolator()
                        addListener(AnimationEndFlagListener(owner, 1))
                        addListener(NextIconShineListener(owner, footerImage))
                        start()
                    }
                )
            }
        }
    }

    private fun toasterFlashAnimate(toasterFlash: ImageView) {
        owner.showAction(toasterFlash)
        val angle = owner.counter.get()
        // The counter cycles through 0..59. A value of 59 wraps to 0; any lower value is
        // incremented.
        if (angle > 58) {
            owner.counter.set(0)
        } else {
            owner.counter.set(angle + 1)
        }
    }

    private fun bonusAnimate(flashImage: ImageView) {
        BitmapFactory.decodeResource(
            owner.resources,
            R.drawable.img_stamp_flash
        ).let { original ->
            Bitmap.createBitmap(
                original.width,
                original.height,
                Bitmap.Config.ARGB_8888
            ).also {
                Canvas(it).also {
                    canvas ->
                    canvas.drawBitmap(original, 0f, 0f, Paint())
                    val count = owner.counter.get()
                    // 15度傾けた線を描く
                    canvas.drawLine(
                        (original.width * count / 7).toFloat(),
                        0f,
                        (original.width * count / 7 - Math.tan(0.2617993877991494) * original.height).toFloat(),
                        original.height.toFloat(),
                        Paint().apply {
                            color = Color.WHITE
                            isAntiAlias = true
                            strokeWidth = ViewHelpers.applyDimension(5, TypedValue.COMPLEX_UNIT_DIP).toInt().toFloat()
                            // SRC_ATOP draws the line only where the stamp bitmap already has
                            // alpha, so the flash stays inside the stamp's shape.
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                        }
                    )
                }
            }
        }.also {
            flashImage.setImageBitmap(it)
        }
    }

}
