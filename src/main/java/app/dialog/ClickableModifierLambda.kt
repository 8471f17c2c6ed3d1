package app.dialog

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple.RippleKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.action.EpisodeClickAction
import app.click.ClickableConfig
import app.click.ClickableModifier

// variant 0, 1 はリップルなし、それ以外はリップル付きで ClickableConfig を通してクリックを処理する
class ClickableModifierLambda(
    private val enabled: Boolean,
    private val gridView: String?,
    private val gridColor: Role?,
    private val requestRunnable: () -> Unit,
    private val variant: Int
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(
        generator: Modifier,
        month: Composer,
        duration3: Int
    ): Modifier {
        // Variants 0 and 1 build identical modifiers with null in the third ClickableKt.a
        // argument. They differ only in the number passed to month.y.
        when(variant) {
            0 -> {
                month.y(-106740984)
                month.y(-492369756)
                val duration4 = month.z()
                var duration5 = duration4
                // The interaction source is created and stored only when month.z() returns
                // Composer.Empty. Later calls reuse the stored instance, so ClickableKt.a
                // receives the same object each time.
                if (duration4 === Composer.Empty) {
                    duration5 =  InteractionSourceKt.a()
                    month.t(duration5)
                }
                month.K()
                val durationPair = duration5 as MutableInteractionSource
                // enabled, gridView and gridColor pass through unchanged; clickableWithoutRipple
                // supplies true, null and null.
                val canvasBounds = ClickableKt.a(
                    generator,
                    durationPair,
                    null,
                    enabled,
                    gridView,
                    gridColor,
                    requestRunnable
                )
                month.K()
                return canvasBounds
            }
            1 -> {
                month.y(-859199436)
                month.y(-492369756)
                val durationPair = month.z()
                var durationAmount = durationPair
                if (durationPair === Composer.Empty) {
                    durationAmount =  InteractionSourceKt.a()
                    month.t(durationAmount)
                }
                month.K()
                val canvasBounds = durationAmount as MutableInteractionSource
                val contentDescription = ClickableKt.a(
                    generator,
                    canvasBounds,
                    null,
                    enabled,
                    gridView,
                    gridColor,
                    requestRunnable
                )
                month.K()
                return contentDescription
            }
            else -> {
                month.y(-991520493)
                // The cast throws if the value read from ClickableModifier.localConfig is not a
                // ClickableConfig.
                val npc = month.l(ClickableModifier.localConfig) as ClickableConfig
                month.y(-492369756)
                val transformXMs2 = month.z()
                var transformXMs1 = transformXMs2
                if (transformXMs2 === Composer.Empty) {
                    transformXMs1 =  InteractionSourceKt.a()
                    month.t(transformXMs1)
                }
                month.K()
                val animBounds = transformXMs1 as MutableInteractionSource
                val transformXMs = RippleKt.a(
                    false,
                    0.0f,
                    0L,
                    month,
                    0,
                    7
                )
                // requestRunnable is not handed to ClickableKt.a directly; it is wrapped together
                // with npc in EpisodeClickAction.
                val valueAnimatorUpdateListener = EpisodeClickAction(
                    15,
                    npc,
                    requestRunnable
                )
                val pagesBounds = ClickableKt.a(
                    generator,
                    animBounds,
                    transformXMs,
                    enabled,
                    gridView,
                    gridColor,
                    valueAnimatorUpdateListener
                )
                month.K()
                return pagesBounds
            }
        }
    }
}
