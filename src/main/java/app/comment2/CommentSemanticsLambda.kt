/*
 * One function class whose behaviour depends on kind, with the four variants kept as companion
 * instances. Kinds 0 and 1 ignore their argument and return an IntOffset with x of 0 and y of 104
 * dp converted to pixels. Any other kind treats the argument as a Compose
 * SemanticsPropertyReceiver and sets its content description: kind 2 to semanticsTitleText, every
 * other kind to semanticsEpisodeText.
 */
package app.comment2

import android.util.TypedValue
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntOffset
import app.testtag.TestTagDelegate
import com.applovin.impl.ViewHelpers

/** The descriptions that kinds 2 and 3 set; like the test tags, each reads as its own name. */
val semanticsTitleText by TestTagDelegate

val semanticsEpisodeText by TestTagDelegate

class CommentSemanticsLambda(private val kind: Int) : Function1<Any, Any> {
    override fun invoke(obj: Any): Any {
        when (kind) {
            0, 1 -> {
                // toInt drops the fraction of the pixel value; for example, 104 dp at a density of
                // 2.625 gives 273.0, which becomes 273.
                return IntOffset(0, ViewHelpers.applyDimension(104, TypedValue.COMPLEX_UNIT_DIP).toInt())
            }
            else -> {
                // Any argument that is not a SemanticsPropertyReceiver throws ClassCastException
                // here.
                val builder = obj as SemanticsPropertyReceiver
                val text = if (kind == 2) semanticsTitleText else semanticsEpisodeText
                builder.contentDescription = text
                return Unit
            }
        }
    }

    companion object {
        val sizeToOffset = CommentSemanticsLambda(0)
        val sizeToOffsetAlt = CommentSemanticsLambda(1)
        val semanticsTitle = CommentSemanticsLambda(2)
        val semanticsEpisode = CommentSemanticsLambda(3)
    }
}
