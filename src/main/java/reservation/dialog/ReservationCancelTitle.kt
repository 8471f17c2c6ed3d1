/*
 * Keeps one shared composable drawing the reservation cancel title, styled in bold, size-16,
 * default black text.
 */
package reservation.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.StyledText
import app.ui.theme.fontSizeOf
import com.kodansha.kmanga.R

object ReservationCancelTitle {
  /**
   * Every caller shares this single lambda; string and color resources resolve at composition.
   */
  val instance: @Composable (() -> Unit) = {
    StyledText(
      text = stringResource(id = R.string.dialog_reservation_comic_cancel_title),
      color = colorResource(id = R.color.defaultTextBlack),
      fontSize = fontSizeOf(16),
      fontWeight = FontWeight.Bold
    )
  }
}
