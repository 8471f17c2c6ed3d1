/*
 * Supplies sixteen shared one-argument function objects, all instances of this one class and told
 * apart only by the index that invoke dispatches on. Indices 0–2 and 4–11 take a semantics
 * receiver and set a fixed content description on it. Index 3 takes an Episode. Indices 12–15 take
 * an IntSize and return an IntOffset. Callers pass the companion values wherever a function of one
 * argument is expected, and each instance holds no state beyond its index.
 */
package app.ui.components

import android.util.TypedValue
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.applovin.impl.ViewHelpers
import com.calvotor.mage2.generated.model.Episode
import kotlin.jvm.internal.Lambda

// One-argument lambdas sharing a single class; the index picks the body.
class SemanticsLambda(arity: Int, private val index: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    /**
     * Each instance is built with arity 1 and its own index from 0 to 15, and the index alone
     * picks the branch in invoke. An index above 15 would not fail here: it falls into the else
     * branch and behaves as an offset lambda.
     */
    companion object {
        val magazineTag = SemanticsLambda(1, 0)
        val lightNovelTag = SemanticsLambda(1, 1)
        val pointPresentText = SemanticsLambda(1, 2)
        val episodeClick = SemanticsLambda(1, 3)
        val episodeSource = SemanticsLambda(1, 4)
        val upIcon = SemanticsLambda(1, 5)
        val pointPresentLabel = SemanticsLambda(1, 6)
        val titleText = SemanticsLambda(1, 7)
        val volumeCount = SemanticsLambda(1, 8)
        val commentIcon = SemanticsLambda(1, 9)
        val commentCount = SemanticsLambda(1, 10)
        val balloonText = SemanticsLambda(1, 11)
        val centerOffset = SemanticsLambda(1, 12)
        val endOffset = SemanticsLambda(1, 13)
        val startOffset = SemanticsLambda(1, 14)
        val bottomOffset = SemanticsLambda(1, 15)
    }

    /**
     * arg is cast to the type the chosen branch expects, and a wrong type throws
     * ClassCastException rather than yielding null. Branches 0–2 and 4–11 pass the receiver and a
     * fixed label to contentDescription and return its result.
     */
    override operator fun invoke(arg: Any?): Any? {
        return when (index) {
            0 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = "マガポケオリジナル"
            }

            1 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = "ライトノベル"
            }

            2 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = "ポイントプレゼントテキスト"
            }

            3 -> {
                // Index 3 returns Unit for any Episode, and nothing read from the episode reaches
                // the result.
                val boolean = arg as Episode
                Unit
            }

            4 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = "エピソードサムネ"
            }

            5 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = "upアイコン"
            }

            6 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = "ポイントプレゼントラベル"
            }

            7 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = "タイトルテキスト"
            }

            8 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = "収録巻数"
            }

            9 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = "コメントアイコン"
            }

            10 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = "コメント件数"
            }

            11 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = "吹き出しテキスト"
            }

            // Branches 12 through 15, and any other index, return the same offset: x is 76dp in
            // pixels converted with toInt(), and y is always 0.
            12 -> {
                // The size is cast but the offset is built without it, so a 100×40 size and a
                // 300×80 size give the same offset.
                val intSize = arg as IntSize
                val intOffset =
                    IntOffset(ViewHelpers.applyDimension(76, TypedValue.COMPLEX_UNIT_DIP).toInt(), 0)
                intOffset
            }

            13 -> {
                val intSize = arg as IntSize
                val intOffset =
                    IntOffset(ViewHelpers.applyDimension(76, TypedValue.COMPLEX_UNIT_DIP).toInt(), 0)
                intOffset
            }

            14 -> {
                val intSize = arg as IntSize
                val intOffset =
                    IntOffset(ViewHelpers.applyDimension(76, TypedValue.COMPLEX_UNIT_DIP).toInt(), 0)
                intOffset
            }
            else -> {
                val intSize = arg as IntSize
                val intOffset =
                    IntOffset(ViewHelpers.applyDimension(76, TypedValue.COMPLEX_UNIT_DIP).toInt(), 0)
                intOffset
            }
        }
    }

}
