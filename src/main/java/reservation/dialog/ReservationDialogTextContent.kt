/*
 * Draws one of three reservation dialog body texts, picked by a variant fixed at construction.
 */
package reservation.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.ui.components.StyledText
import app.ui.theme.fontSizeOf
import com.kodansha.kmanga.R

class ReservationDialogTextContent(val variant: Int) {

  @Composable
  operator fun invoke() {
    // Variants 0 and 1 share size-14 less-focused text; any other value, not only 2, shows the
    // cancel description.
    when (variant) {
      0 -> {
        StyledText(
          text = stringResource(id = R.string.dialog_reservation_comic_error_message),
          color = colorResource(id = R.color.textLessFocus),
          fontSize = fontSizeOf(14)
        )
      }
      1 -> {
        StyledText(
          text = stringResource(id = R.string.dialog_reservation_comic_buy_completion_description),
          color = colorResource(id = R.color.textLessFocus),
          fontSize = fontSizeOf(14)
        )
      }
      else -> {
        // The cancel note is smaller, at 12, and uses its own attention color.
        StyledText(
          text = stringResource(id = R.string.dialog_reservation_comic_cancel_description),
          color = colorResource(id = R.color.reservationComicCancelDialogAttentionText),
          fontSize = fontSizeOf(12)
        )
      }
    }
  }

  /**
   * Values 0, 1 and 2 map to error message, buy-completion description and cancel description.
   */
  companion object {
    val errorMessageContent = ReservationDialogTextContent(0)
    val buyCompletionDescriptionContent = ReservationDialogTextContent(1)
    val cancelDescriptionContent = ReservationDialogTextContent(2)
  }
}
