/*
 * Shared composable for the no button's label, drawn as bold primary-color text at default size.
 */
package reservation.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.StyledText
import com.kodansha.kmanga.R

object NoButtonContent {
  /**
   * The RowScope receiver means it can only be invoked inside a row scope.
   */
  val instance: @Composable (RowScope.() -> Unit) = {
    StyledText(
      text = stringResource(id = R.string.common_dialog_no),
      color = colorResource(id = R.color.colorPrimary),
      fontWeight = FontWeight.Bold
    )
  }
}
