/*
 * Builds the TextView that showHtmlText hosts in Compose, as a Context-to-TextView function, and
 * applies bold styling, the default black text color and the given size in sp. The text itself is
 * set later by the update step.
 */
package app.notice

import android.content.Context
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.ui.unit.TextUnit
import com.kodansha.kmanga.R

class HtmlTextViewFactory(private val textSize: TextUnit) : (Context) -> TextView {
    override fun invoke(context: Context) : TextView {
        val htmlTextView = TextView(context)
        // Without this movement method, links in the parsed HTML text are drawn but do not respond
        // to taps.
        htmlTextView.movementMethod = LinkMovementMethod.getInstance()
        htmlTextView.textSize = textSize.value
        with(context) {
            htmlTextView.setTextColor(getColor(R.color.defaultTextBlack))
        }
        htmlTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.value)
        htmlTextView.setTypeface(null, Typeface.BOLD)

        return htmlTextView
    }
}
