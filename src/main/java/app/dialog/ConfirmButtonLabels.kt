/*
 * Two composable lambdas with a RowScope receiver, each drawing one Text from a string resource,
 * shaped to fill a Compose button's content slot.
 */
package app.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calvotor.mage2.R

/** The labels of the movie confirmation dialog's two buttons. */
object ConfirmButtonLabels {
    /**
     * stringResource looks the text up during composition, so the label follows the current
     * configuration's locale.
     */
    val cancelLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_dialog_cancel)) }
    val okLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_dialog_ok)) }
}
