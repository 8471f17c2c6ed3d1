/*
 * Keeps one shared composable drawing the cancel-completion dialog title in the same bold,
 * size-16, default black style as the other reservation titles.
 */
package reservation.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.StyledText
import app.ui.theme.fontSizeOf
import com.kodansha.kmanga.R

object ReservationCancelCompletionTitle {
  /**
   * Takes no receiver, so it fits any composable slot.
   */
  val instance: @Composable (() -> Unit) = {
    StyledText(
      text = stringResource(id = R.string.dialog_reservation_comic_cancel_completion),
      color = colorResource(id = R.color.defaultTextBlack),
      fontSize = fontSizeOf(16),
      fontWeight = FontWeight.Bold
    )
  }
}
