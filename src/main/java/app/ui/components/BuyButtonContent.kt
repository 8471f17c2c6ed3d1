package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.kodansha.kmanga.R
import app.util.InlineHelpers
import app.util3.ClickableModifier

class BuyButtonContent(
    val onClick: () -> Unit,
    val textFlags: Int,
    val textColor: Long
) : Function2<Composer, Int, Unit> {
    /**
     * The buy button row: a leading spacer, the point icon, a second spacer, then the centered
     * label filling the remaining width.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the changed bits equal 2 and the composer is skipping. Any
        // other combination runs it again.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            val modifier = Modifier
            val bgColor = colorResource(R.color.colorPrimary, composer)
            val shape = RectangleShape
            val bgModifier = modifier.background(bgColor, shape)

            // The click wrapper is remembered so the same instance survives recomposition. It is
            // rebuilt only when onClick changes or nothing is stored yet.
            composer.startReplaceableGroup(1157296644)
            val onClickRef = this.onClick
            val changedFnClick = composer.changed(onClickRef)
            var rememberedOnClick = composer.rememberedValue()
            if (changedFnClick || rememberedOnClick == Composer.Empty) {
                val newLambda: Function0<Unit> = { onClickRef() }
                composer.updateRememberedValue(newLambda)
                rememberedOnClick = newLambda
            }
            composer.endReplaceableGroup()

            val clickMod = ClickableModifier.clickable(bgModifier, 100L, false, rememberedOnClick as Function0<Unit>, 14)

            val hAlign = Alignment.CenterVertically
            composer.startReplaceableGroup(693286680)

            val arrangement = Arrangement.Start
            val rowPolicy = rowMeasurePolicy(arrangement, hAlign, composer)

            composer.startReplaceableGroup(-1323940314)
            val scopeKey = composer.compoundKeyHash
            val compositionLocalMap = composer.currentCompositionLocalMap
            val emitter = ComposeUiNode.Constructor
            val emitterFactory = LayoutKt.c(clickMod)
            if (composer.applier == null) {
                invalidApplier()
            }
            // An existing layout node is reused on recomposition. A new one is created only while
            // inserting.
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(emitter)
            } else {
                composer.useNode()
            }
            Updater.b(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.b(composer, compositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val updaterFn = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on first insertion, or when the remembered value differs
            // from it. Otherwise the update is skipped on that pass.
            if (composer.inserting || composer.rememberedValue() != scopeKey) {
                InlineHelpers.updateCompositeKeyHash(scopeKey, composer, scopeKey, updaterFn)
            }
            InlineHelpers.startSkippableContent(0, emitterFactory, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            val rowScopeInstance = RowScopeInstance
            Spacer(composer, SizeKt.o(modifier, 10f))

            Image(
                painterResource(R.drawable.icon_point_white_22px, composer),
                null,
                null,
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                124
            )
            Spacer(composer, SizeKt.o(modifier, 8f))

            val buttonTextRes = R.string.dialog_reservation_comic_buy_button
            val buttonString = stringResource(buttonTextRes, composer)
            val fontW = FontWeight.Bold
            val textColorResolved = colorResource(R.color.commonDefaultButtonText, composer)
            // Weight 1 with fill = true gives the label all the width left after the spacers and
            // icon.
            val weightedMod = with(rowScopeInstance) { modifier.weight(1.0f, true) }
            val paddingMod = PaddingKt.i(weightedMod, 8f, 0.0f, 10f, 0.0f, 10)
            val lineBreak = TextAlign.Center
            // Only the 0x1C00 bits of the shifted flags survive, and then 0x30000 is set. Example:
            // textFlags 0x180 gives 0xC00 | 0x30000 = 0x30C00.
            val flagsCombined = ((textFlags shl 3) and 0x00001C00) or 0x00030000

            StyledText(
                buttonString,
                paddingMod,
                textColorResolved,
                textColor,
                null,
                fontW,
                null,
                0L,
                null,
                lineBreak,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                flagsCombined,
                0,
                130512
            )
            androidx.compose.foundation.text.a_2.x(composer)
            return
        }
        // When the body is skipped, the previous output of this group is kept.
        composer.skipToGroupEnd()
    }
}
