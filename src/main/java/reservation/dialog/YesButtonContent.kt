/*
 * Shared composable for the yes button label, bold primary-color text at the default size.
 */
package reservation.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.StyledText
import com.kodansha.kmanga.R

object YesButtonContent {
  /**
   * Styled like the no label; both need a RowScope receiver to be invoked.
   */
  val instance: @Composable (RowScope.() -> Unit) = {
    StyledText(
      text = stringResource(id = R.string.common_dialog_yes),
      color = colorResource(id = R.color.colorPrimary),
      fontWeight = FontWeight.Bold
    )
  }
}
