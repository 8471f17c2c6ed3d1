/*
 * Shows the mini-game dialog inside a Compose view. onCreateView returns a ComposeView whose
 * content opens a Compose Dialog. That Dialog wraps SurfaceContentLambda, which in turn draws
 * MiniGameContentLambda. The companion also offers the ripple-free click modifier that the
 * treasure images use.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

class MiniGameDialogFragment : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent { dialogContent(this@MiniGameDialogFragment) }
        }
    }

    companion object {
        // ダイアログ本体を描画する
        @Composable
        fun dialogContent(fragment: MiniGameDialogFragment) {
            // onDismiss is rebuilt only when fragment changes; variant 0 dismisses the dialog.
            val onDismiss = remember(fragment) { ClickActionLambda(fragment, 0) }
            // Default DialogProperties let both the back press and a tap outside the dialog call
            // onDismiss.
            Dialog(onDismiss, DialogProperties()) {
                SurfaceContentLambda(fragment, 0)()
            }
        }

        // リップルなしでクリック可能にする
        @JvmStatic
        fun clickableWithoutRipple(fragment: MiniGameDialogFragment, modifier: Modifier, onClick: () -> Unit): Modifier {
            // composed defers building the modifier until composition, where
            // ClickableModifierLambda can call remember. Variant 0 selects its ripple-free
            // clickable branch.
            return modifier.composed { ClickableModifierLambda(true, null, null, onClick, 0)(this) }
        }
    }
}
