/*
 * Draws a horizontal divider whose height is fixed at 1 dp and whose color comes from the
 * listSeparator color resource.
 */
package app.history.ui

import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.kodansha.kmanga.R

@Composable
fun ListSeparatorComposable() {
    Divider(
        modifier = Modifier.height(1.dp),
        color = colorResource(R.color.listSeparator)
    )
}
