/*
 * Wraps the mini-game content in a Material Surface. Padding is applied before clip, so the 24dp
 * margin stays outside and the 8dp rounded corners apply to the inner area.
 */
package app.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

class SurfaceContentLambda(
    private val owner: MiniGameDialogFragment,
    private val variant: Int
) {
    @Composable
    operator fun invoke() {
        Surface(Modifier.padding(24.dp).clip(RoundedCornerShape(8.dp))) {
            MiniGameContentLambda(owner, variant)()
        }
    }
}
