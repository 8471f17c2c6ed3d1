/*
 * A function object that sets a fixed contentDescription on a semantics receiver. The text is
 * chosen by kind, and the three shared instances cover the image, the text image and the button.
 */
package app.push

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

class SemanticsLabelSetter(arity: Int, @JvmField val kind: Int) :
    Lambda<Unit>(arity), Function1<SemanticsPropertyReceiver, Unit> {
    companion object {
        @JvmField
        val LABEL_IMAGE = SemanticsLabelSetter(1, 0)

        @JvmField
        val LABEL_TEXT = SemanticsLabelSetter(1, 1)

        @JvmField
        val LABEL_BUTTON = SemanticsLabelSetter(1, 2)
    }

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> {
                receiver.contentDescription = "Push通知許可お願い画像"
            }
            1 -> {
                receiver.contentDescription = "Push通知許可お願いテキスト画像"
            }
            else -> {
                receiver.contentDescription = "許可設定するボタン"
            }
        }
    }
}
