/*
 * Shows a modal dialog that closes only through its surface's click callback, and holds a shared,
 * nullable permission launcher on a singleton.
 */
package app.push

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog

object DismissableDialogHolder {

    var permissionLauncher: ActivityResultLauncher<String>? = null

    @Composable
    fun DismissableDialog(onDismiss: () -> Unit, modifier: Modifier = Modifier) {
        // Back presses and outside taps do nothing here, so onDismiss runs only when the surface
        // is clicked.
        Dialog(onDismissRequest = {}) {
            PermissionDialogSurface(onClick = onDismiss, modifier = modifier)
        }
    }
}
