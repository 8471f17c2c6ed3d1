package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.AndroidDialog_androidKt
import androidx.compose.ui.window.DialogProperties
import app.callback2.ChargeAndBuyLambda
import app.home.section.ComposeViewLambda

class MiniGameDialogFragment : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent(
                ComposableLambdaImpl(
                    1411638839,
                    ChargeAndBuyLambda(this@MiniGameDialogFragment, 3),
                    true
                )
            )
        }
    }

    companion object {
        // ダイアログ本体を描画する
        @JvmStatic
        fun dialogContent(fragment: MiniGameDialogFragment, composer: Composer, changed: Int) {
            val impl = composer.i(-988263321)
            val dirty: Int
            // When the 0xe bits of changed are clear, dirty is rebuilt from whether fragment
            // changed. For example, changed = 0 gives 4 if it did and 2 if not. Only 2, masked
            // with 0xb, can reach impl.F().
            if ((changed and 0xe) == 0) {
                dirty = (if (impl.L(fragment)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((dirty and 0xb) == 2 && impl.j()) {
                impl.F()
            } else {
                val properties = DialogProperties()
                impl.y(1157296644)
                val fragmentChanged = impl.L(fragment)
                var onDismiss = impl.z()
                // onDismiss is rebuilt only when fragment changed or the stored value is
                // Composer.Empty; variant 0 dismisses the dialog.
                if (fragmentChanged || onDismiss === Composer.Empty) {
                    onDismiss = ClickActionLambda(fragment, 0)
                    impl.t(onDismiss)
                }
                impl.V(false)
                // dirty, not changed, is passed to SurfaceContentLambda as its variant.
                AndroidDialog_androidKt.a(
                    onDismiss as () -> Unit,
                    properties,
                    ComposableLambdaKt.b(impl, -1507887106, SurfaceContentLambda(fragment, dirty)),
                    impl,
                    432,
                    0
                )
            }
            val scope = impl.X()
            if (scope != null) {
                // The original changed, not dirty, is handed to ComposeViewLambda.
                scope.d = ComposeViewLambda(fragment, changed, 10)
            }
        }

        // リップルなしでクリック可能にする
        @JvmStatic
        fun clickableWithoutRipple(fragment: MiniGameDialogFragment, modifier: Modifier, onClick: () -> Unit): Modifier {
            // Variant 0 with enabled set to true and null gridView and gridColor.
            return ComposedModifierKt.a(modifier, ClickableModifierLambda(true, null, null, onClick, 0))
        }
    }
}
