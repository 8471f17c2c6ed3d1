/*
 * Shared composable for the ok button label: bold primary-color text at the default size.
 */
package reservation.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.StyledText
import com.kodansha.kmanga.R

object OkButtonContent {
  /**
   * Runs only with a RowScope receiver, as the yes and no labels do.
   */
  val instance: @Composable (RowScope.() -> Unit) = {
    StyledText(
      text = stringResource(id = R.string.common_dialog_ok),
      color = colorResource(id = R.color.colorPrimary),
      fontWeight = FontWeight.Bold
    )
  }
}
