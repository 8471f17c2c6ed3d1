package app.mypage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.constraintlayout.compose.Measurer
import kotlin.jvm.internal.Lambda

// Layout content: lets the measurer set up its design elements, then emits the wrapped content
class ConstraintContent(
    private val measurer: Measurer,
    private val content: ComposableLambdaImpl,
    private val dirty: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skips only when the composer reports skipping and the flag test on p2 passes. On every
        // other pass the measurer call runs before the content.
        if (((p2 and 11) xor 2) == 0 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            measurer.c(8, p1)
            content.invoke(p1, dirty shr 18 and 14)
        }
    }
}
