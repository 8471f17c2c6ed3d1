/*
 * Shared composable for the cancel button label: bold, size-14 text in the less-focused color,
 * centered inside a box.
 */
package reservation.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.StyledText
import app.ui.theme.fontSizeOf
import com.kodansha.kmanga.R

object CancelButtonContent {
  /**
   * Unlike the yes, no and ok labels, it has no RowScope receiver.
   */
  val instance: @Composable (() -> Unit) = {
    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
      // Full width plus centered alignment centers the label across the available width, not just
      // its text.
      StyledText(
        text = stringResource(id = R.string.common_dialog_cancel),
        modifier = Modifier.fillMaxWidth(1.0f),
        color = colorResource(id = R.color.textLessFocus),
        fontSize = fontSizeOf(14),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
      )
    }
  }
}
