package app.dialog

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonKt
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.StyledText
import app.util3.ComposeUtil
import com.kodansha.kmanga.R

class MiniGameContentLambda(
    private val owner: MiniGameDialogFragment,
    variant: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When changed masked with 0xB equals 2 and composer.j() is true, only composer.F() runs;
        // e.g. changed = 2 can take that path, changed = 3 never does.
        if ((changed and 0xB) == 2 && composer.j()) {
            composer.F()
        } else {
            // UIの配置用Column
            val horizontalAlignment = Alignment.CenterHorizontally
            composer.y(-483455358)
            val modifier: Modifier = Modifier
            val verticalArrangement = Arrangement.Top
            val columnPolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, composer)
            composer.y(-1323940314)
            // The hash is read before the node call. Below, it is compared with composer.z(), and
            // startReplaceGroup runs when they differ or composer.f() is true.
            val columnHash = composer.H()
            val columnLocals = composer.q()
            // nodeFactory, setMeasurePolicy, setLocals and setCompositeKeyHash are read once in
            // this block and reused by the Box, inner Column and Row blocks, so this block must
            // stay ahead of them.
            val nodeFactory = ComposeUiNode.Companion.b
            val columnContent = LayoutKt.c(modifier)
            if (composer.k() == null) {
                ComposablesKt.a()
            }
            composer.E()
            if (composer.f()) {
                composer.n(nodeFactory)
            } else {
                composer.r()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            Updater.b(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.e
            Updater.b(composer, columnLocals, setLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.i
            if (composer.f() || composer.z() != columnHash) {
                ComposeUtil.startReplaceGroup(columnHash, composer, columnHash, setCompositeKeyHash)
            }
            ComposeUtil.invokeAndEndRestart(0, columnContent, SkippableUpdater(composer), composer, 2058660585)
            val columnScope = ColumnScopeInstance.a

            // The Box is drawn on commonDefaultBg with a rectangular shape; the close button is
            // given the same color resource.
            val backgroundModifier = BackgroundKt.b(
                modifier,
                ColorResources_androidKt.a(R.color.commonDefaultBg, composer),
                RectangleShapeKt.a
            )
            val center = Alignment.Center
            composer.y(733328855)
            val boxPolicy = BoxKt.c(center, false, composer)
            composer.y(-1323940314)
            val boxHash = composer.H()
            val boxLocals = composer.q()
            val boxContent = LayoutKt.c(backgroundModifier)
            if (composer.k() == null) {
                ComposablesKt.a()
            }
            composer.E()
            if (composer.f()) {
                composer.n(nodeFactory)
            } else {
                composer.r()
            }
            Updater.b(composer, boxPolicy, setMeasurePolicy)
            Updater.b(composer, boxLocals, setLocals)
            if (composer.f() || composer.z() != boxHash) {
                ComposeUtil.startReplaceGroup(boxHash, composer, boxHash, setCompositeKeyHash)
            }
            ComposeUtil.invokeAndEndRestart(0, boxContent, SkippableUpdater(composer), composer, 2058660585)
            val backgroundPainter = PainterResources_androidKt.a(2131231511, composer)
            val bannerScale = ContentScale.Crop
            val largePadding = 16f
            val smallPadding = 4f
            // The banner takes largePadding in three of its four padding values and smallPadding
            // in the last.
            ImageKt.a(
                backgroundPainter,
                null,
                SizeKt.e(PaddingKt.h(modifier, largePadding, largePadding, largePadding, smallPadding), 1.0f),
                null,
                bannerScale,
                0.0f,
                null,
                composer,
                25016,
                104
            )

            // テキスト表示
            composer.y(-483455358)
            val innerColumnPolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, composer)
            composer.y(-1323940314)
            val innerColumnHash = composer.H()
            val innerColumnLocals = composer.q()
            val innerColumnContent = LayoutKt.c(modifier)
            if (composer.k() == null) {
                ComposablesKt.a()
            }
            composer.E()
            if (composer.f()) {
                composer.n(nodeFactory)
            } else {
                composer.r()
            }
            Updater.b(composer, innerColumnPolicy, setMeasurePolicy)
            Updater.b(composer, innerColumnLocals, setLocals)
            if (composer.f() || composer.z() != innerColumnHash) {
                ComposeUtil.startReplaceGroup(innerColumnHash, composer, innerColumnHash, setCompositeKeyHash)
            }
            ComposeUtil.invokeAndEndRestart(0, innerColumnContent, SkippableUpdater(composer), composer, 2058660585)
            StyledText(
                StringResources_androidKt.a(
                    R.string.mini_game_unopened_message,
                    composer
                ),
                null,
                ColorResources_androidKt.a(R.color.dialogMiniGameMessageText, composer),
                0L,
                null,
                FontWeight.Bold,
                null,
                MaterialTheme.c(composer).k.a.h,
                null,
                TextAlign(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                196608,
                0,
                130394
            )
            // All three buttons draw the same drawable id; only their padding and
            // ClickActionLambda variant differ. Variants 1 to 3 all send RESULT_OK, so tapping any
            // of them gives the same result.
            val firstPainter = PainterResources_androidKt.a(2131231512, composer)
            val buttonScale = ContentScale.Fit
            val mediumPadding = 8f
            val firstButtonModifier = SizeKt.q(SizeKt.s(PaddingKt.e(modifier, mediumPadding)), null, 3)
            composer.y(1157296644)
            val owner = this.owner
            val firstChanged = composer.L(owner)
            var firstAction = composer.z()
            val empty = Composer.Empty
            // A new ClickActionLambda is built only when owner differs from the remembered one or
            // the stored value is Composer.Empty. Otherwise the stored instance is reused,
            // so the modifier gets the same lambda across recompositions. The same pattern repeats
            // for each button.
            if (firstChanged || firstAction === empty) {
                firstAction = ClickActionLambda(owner, 1)
                composer.t(firstAction)
            }
            composer.K()
            ImageKt.a(
                firstPainter,
                null,
                MiniGameDialogFragment.clickableWithoutRipple(owner, firstButtonModifier, firstAction as () -> Unit),
                null,
                buttonScale,
                0.0f,
                null,
                composer,
                24632,
                104
            )

            // ボタン表示位置用Row
            composer.y(693286680)
            // The Row holds the second and third buttons, with the spacer between them.
            val rowPolicy = RowKt.a(Arrangement.Start, Alignment.Top, composer)
            composer.y(-1323940314)
            val rowHash = composer.H()
            val rowLocals = composer.q()
            val rowContent = LayoutKt.c(modifier)
            if (composer.k() == null) {
                ComposablesKt.a()
            }
            composer.E()
            if (composer.f()) {
                composer.n(nodeFactory)
            } else {
                composer.r()
            }
            Updater.b(composer, rowPolicy, setMeasurePolicy)
            Updater.b(composer, rowLocals, setLocals)
            if (composer.f() || composer.z() != rowHash) {
                ComposeUtil.startReplaceGroup(rowHash, composer, rowHash, setCompositeKeyHash)
            }
            ComposeUtil.invokeAndEndRestart(0, rowContent, SkippableUpdater(composer), composer, 2058660585)
            val secondPainter = PainterResources_androidKt.a(2131231512, composer)
            // mediumPadding is the first padding value here and the third for the third button, so
            // the two buttons mirror each other around the spacer.
            val secondButtonModifier =
                SizeKt.q(SizeKt.s(PaddingKt.i(modifier, mediumPadding, 0.0f, 0.0f, 0.0f, 14)), null, 3)
            composer.y(1157296644)
            val secondChanged = composer.L(owner)
            var secondAction = composer.z()
            if (secondChanged || secondAction === empty) {
                secondAction = ClickActionLambda(owner, 2)
                composer.t(secondAction)
            }
            composer.K()
            ImageKt.a(
                secondPainter,
                null,
                MiniGameDialogFragment.clickableWithoutRipple(owner, secondButtonModifier, secondAction as () -> Unit),
                null,
                buttonScale,
                0.0f,
                null,
                composer,
                24632,
                104
            )
            SpacerKt.a(composer, PaddingKt.e(modifier, largePadding))
            val thirdPainter = PainterResources_androidKt.a(2131231512, composer)
            val thirdButtonModifier =
                SizeKt.q(SizeKt.s(PaddingKt.i(modifier, 0.0f, 0.0f, mediumPadding, 0.0f, 11)), null, 3)
            composer.y(1157296644)
            val thirdChanged = composer.L(owner)
            var thirdAction = composer.z()
            if (thirdChanged || thirdAction === empty) {
                thirdAction = ClickActionLambda(owner, 3)
                composer.t(thirdAction)
            }
            composer.K()
            ImageKt.a(
                thirdPainter,
                null,
                MiniGameDialogFragment.clickableWithoutRipple(owner, thirdButtonModifier, thirdAction as () -> Unit),
                null,
                buttonScale,
                0.0f,
                null,
                composer,
                24632,
                104
            )
            // Each run of composer.K and composer.u calls after the last images matches one block
            // opened above, innermost first: Row, then inner Column, then Box. Keep the counts
            // matched when moving content.
            composer.K()
            composer.u()
            composer.K()
            composer.K()
            ImageKt.a(
                PainterResources_androidKt.a(2131231513, composer),
                null,
                SizeKt.q(SizeKt.s(PaddingKt.i(modifier, 0.0f, largePadding, 0.0f, 0.0f, 13)), null, 3),
                null,
                buttonScale,
                0.0f,
                null,
                composer,
                25016,
                104
            )
            composer.K()
            composer.u()
            composer.K()
            composer.K()
            composer.K()
            composer.u()
            composer.K()
            composer.K()
            // Variant 4 is not listed in ClickActionLambda, so the close button falls to its else
            // branch and dismisses the dialog.
            composer.y(1157296644)
            val closeChanged = composer.L(owner)
            var closeAction = composer.z()
            if (closeChanged || closeAction === empty) {
                closeAction = ClickActionLambda(owner, 4)
                composer.t(closeAction)
            }
            composer.K()
            val onClose = closeAction as () -> Unit
            val closeButtonModifier =
                PaddingKt.i(columnScope.b(modifier, Alignment.End), 0.0f, 0.0f, largePadding, smallPadding, 3)
            val contentPadding = ButtonDefaults.a
            ButtonKt.a(
                onClose,
                closeButtonModifier,
                false,
                null,
                null,
                null,
                null,
                ButtonDefaults.a(
                    ColorResources_androidKt.a(R.color.commonDefaultBg, composer),
                    ColorResources_androidKt.a(R.color.miniGameYetDialogButtonText, composer),
                    composer,
                    0,
                    12
                ),
                null,
                MiniGameDialogComposables.closeButtonContent,
                composer,
                805330944,
                364
            )
            androidx.compose.foundation.text.a_2.x(composer)
        }
    }
}
