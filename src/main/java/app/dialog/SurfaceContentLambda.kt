package app.dialog

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt

class SurfaceContentLambda(
    private val owner: MiniGameDialogFragment,
    private val variant: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When changed masked with 0xB equals 2 and composer.j() is true, only composer.F() runs;
        // e.g. changed = 3 never takes that path.
        if ((changed and 0xB) == 2 && composer.j()) {
            composer.F()
        } else {
            // Padding 24 is applied before the clip, so the rounded shape is cut inside the padded
            // edge.
            SurfaceKt.a(ClipKt.a(PaddingKt.e(Modifier, 24), RoundedCornerShapeKt.a(8)), null, 0L, 0L, null, 0.0f,
                ComposableLambdaKt.b(composer, 822698554, MiniGameContentLambda(owner, variant)), composer, 1572864, 62)
        }
    }
}
