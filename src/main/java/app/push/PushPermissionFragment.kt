/*
 * Shows PermissionDialogSurface as the content of a dialog fragment by hosting it in a ComposeView
 * wrapped in AppScaffold. The button callback hands this fragment to a LazyValueProvider and
 * invokes it. Once the view exists, a screen event is sent through ScreenTracker.
 */
package app.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.dialog.BaseDialogFragment
import app.dispatch4.LazyValueProvider
import app.tracking.ScreenTracker
import app.theme.AppScaffold

class PushPermissionFragment : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Keeps the composition alive for as long as the fragment's view tree lifecycle lasts,
            // and disposes it when that lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppScaffold(null, false, false, false, false, false) {
                    // The button answers "PreNotificationPermissionDialogDismiss" (the system's
                    // request follows), then closes the dialog.
                    PermissionDialogSurface({ LazyValueProvider(this@PushPermissionFragment, 21)() }, Modifier)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the base dialog has finished its setup before the
        // screen event is sent.
        ScreenTracker.sendScreen(55, 6, null)
    }
}
