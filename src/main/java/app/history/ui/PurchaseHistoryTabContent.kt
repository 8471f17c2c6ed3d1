/*
 * Draws one selectable tab: a 44 dp tall, full-size box on the default background with centered
 * bold text. The text color depends on whether the tab is selected. The constructor fixes all
 * inputs, and invoke builds the modifier chain first and then the box that uses it.
 */
package app.history.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.Indication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import com.kodansha.kmanga.R

class PurchaseHistoryTabContent(
    private val modifier: Modifier,
    private val selected: Boolean,
    private val ripple: Indication,
    private val onClick: () -> Unit,
    private val text: String
) {
    @Composable
    operator fun invoke() {
        // The caller's modifier starts the chain, so anything it sets is applied before the fixed
        // height, fill and background.
        val background = modifier
            .height(44.dp)
            .fillMaxSize()
            .background(colorResource(R.color.commonDefaultBg))
        // remember keeps the same interaction source across recompositions, so press state feeding
        // the ripple survives when the tab redraws.
        val source = remember { MutableInteractionSource() }
        // With Role.Tab and the selected flag, selectable exposes the tab and its selection to
        // accessibility. onClick runs on every tap, including taps on an already selected tab.
        val selectableModifier =
            background.selectable(
                selected = selected,
                interactionSource = source,
                indication = ripple,
                enabled = true,
                role = Role.Tab,
                onClick = onClick
            )
        Box(modifier = selectableModifier) {
            val textColor =
                if (selected) {
                    colorResource(R.color.useHistoryTabSelected)
                } else {
                    colorResource(R.color.textLessFocus)
                }
            StyledText(
                text = text,
                modifier = Modifier.align(Alignment.Center),
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
