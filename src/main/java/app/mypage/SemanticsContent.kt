/*
 * Wraps a Measurer as a one-argument function object that, when invoked, passes the semantics
 * receiver together with that measurer to ToolingUtilsKt.a.
 */
package app.mypage

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.ToolingUtilsKt
import kotlin.jvm.internal.Lambda

class SemanticsContent(
    private val measurer: Measurer,
): Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(
        p1: SemanticsPropertyReceiver
    ) {
        ToolingUtilsKt.a(p1, measurer)
    }
}
