/*
 * Shared composable for an ok button label, bold and in the primary color, matching
 * OkButtonContent in every setting.
 */
package reservation.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.StyledText
import com.kodansha.kmanga.R

object OkButtonLegacyContent {
  /**
   * Its RowScope receiver limits calls to inside a row scope.
   */
  val instance: @Composable (RowScope.() -> Unit) = {
    StyledText(
      text = stringResource(id = R.string.common_dialog_ok),
      color = colorResource(id = R.color.colorPrimary),
      fontWeight = FontWeight.Bold
    )
  }
}
