/*
 * Adapts one recomposition callback to many composable targets by storing an untyped receiver, a
 * saved changed mask and an integer selector. When the runtime calls invoke with a composer, the
 * selector picks the type the receiver is cast to and the content function that runs. Most
 * branches pass the stored mask with its lowest bit set. Kind 12 instead runs a
 * ComposableLambdaImpl inside a composition-local provider. The kind and the receiver type given
 * to the constructor must agree, since each branch casts without checking.
 */
package app.home.section

import androidx.compose.material.ContentColorKt
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.Color
import app.compose.IntegerComposables
import app.compose.NodeComposables
import app.dialog.MiniGameDialogFragment
import com.calvotor.mage2.ui.screens.top.TopEventComposeView
import com.calvotor.mage2.ui.screens.top.TopNewComicScheduleComposeView
import com.calvotor.mage2.ui.screens.top.TopNoticeBarComposeView
import com.calvotor.mage2.ui.screens.top.TopTitleViewedHistoryComposeView
import com.calvotor.mage2.ui.screens.top.TopTodayTitleComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockAComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockBComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockCComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockDComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockEComposeView
import com.calvotor.mage2.ui.search.views.SearchRecommendItemComposeView
import com.calvotor.mage2.ui.top.views.ranking.TopRankingViewCompose
import kotlin.jvm.internal.Lambda
import reservation.dialog.ReservationDialogArgumentProvider

/**
 * Recomposition lambda that re-invokes the composable content of [dispatchReceiver];
 * [kind] selects which receiver type and call are used.
 */
class ComposeViewLambda(
    val dispatchReceiver: Any,
    val changed: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * changedFlags is read only by kind 12; every other branch ignores it and uses the stored
     * changed value instead.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // A receiver whose type does not match its kind makes the cast throw, and any kind outside
        // 0 to 14, negatives included, falls to the TopRankingViewCompose branch at the end.
        when (kind) {
            // Each view branch passes changed or 1, so a stored mask of 4 becomes 5 and a mask of
            // 0 becomes 1.
            0 -> (dispatchReceiver as TopEventComposeView).Content(RecomposeScopeImplKt.a(changed or 1), composer)
            1 -> (dispatchReceiver as TopNewComicScheduleComposeView).Content(RecomposeScopeImplKt.a(changed or 1), composer)
            2 -> (dispatchReceiver as TopNoticeBarComposeView).Content(RecomposeScopeImplKt.a(changed or 1), composer)
            3 -> (dispatchReceiver as TopTitleViewedHistoryComposeView).Content(RecomposeScopeImplKt.a(changed or 1), composer)
            4 -> (dispatchReceiver as TopTodayTitleComposeView).Content(RecomposeScopeImplKt.a(changed or 1), composer)
            5 -> (dispatchReceiver as TopBlockAComposeView).Content(RecomposeScopeImplKt.a(changed or 1), composer)
            6 -> (dispatchReceiver as TopBlockBComposeView).Content(RecomposeScopeImplKt.a(changed or 1), composer)
            7 -> (dispatchReceiver as TopBlockCComposeView).Content(RecomposeScopeImplKt.a(changed or 1), composer)
            8 -> (dispatchReceiver as TopBlockDComposeView).Content(RecomposeScopeImplKt.a(changed or 1), composer)
            9 -> (dispatchReceiver as TopBlockEComposeView).Content(RecomposeScopeImplKt.a(changed or 1), composer)
            // Here and at kinds 13 and 14 the receiver is an argument to a function rather than
            // the call target, and the composer comes before the mask.
            10 -> MiniGameDialogFragment.composeContent(
                dispatchReceiver as MiniGameDialogFragment,
                composer,
                RecomposeScopeImplKt.a(changed or 1),
            )
            11 -> (dispatchReceiver as SearchRecommendItemComposeView).Content(RecomposeScopeImplKt.a(changed or 1), composer)
            // Worked case: changedFlags 2 gives 2 and 0xb = 2, so the skip path is taken when
            // composer.j() is also true, while changedFlags 3 gives 3 and always takes the
            // provider path.
            12 -> {
                // Skip when nothing changed; otherwise provide the theme colour as content colour around the wrapped lambda.
                if ((changedFlags and 0xb) == 2 && composer.j()) {
                    composer.F()
                } else {
                    // The array holds exactly one provided value, the content colour.
                    val values = arrayOfNulls<ProvidedValue<*>>(1)
                    val local: ProvidableCompositionLocal<Color> = ContentColorKt.a
                    // The Color read from the current MaterialTheme is unwrapped to its packed
                    // value here and rewrapped on the next line before being bound to the local.
                    val colorValue = (MaterialTheme.a(composer).j.value as Color).a
                    values[0] = local.b(Color(colorValue))
                    // Moves bits 19 to 21 of the stored mask down to bits 4 to 6 and always sets
                    // bit 3. For changed 0x100000, shifting by 15 gives 0x20, masking keeps 0x20,
                    // and the result is 0x28.
                    val flags = changed shr 15 and 0x70 or 8
                    // For this kind the receiver must be a ComposableLambdaImpl; it is the content
                    // run with the provided colour in scope.
                    CompositionLocalKt.b(values, dispatchReceiver as ComposableLambdaImpl, composer, flags)
                }
            }
            13 -> NodeComposables.reservationDialogContent(
                dispatchReceiver as ReservationDialogArgumentProvider,
                composer,
                RecomposeScopeImplKt.a(changed or 1),
            )
            // Only this kind accepts a null receiver, because the cast target is the nullable
            // Int?.
            14 -> IntegerComposables.integerContent(
                dispatchReceiver as Int?,
                composer,
                RecomposeScopeImplKt.a(changed or 1),
            )
            else -> (dispatchReceiver as TopRankingViewCompose).Content(RecomposeScopeImplKt.a(changed or 1), composer)
        }
    }
}
