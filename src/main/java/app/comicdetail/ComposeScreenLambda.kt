/*
 * Captures the arguments for VolumeSection so the composable can be called later as a plain
 * object. invoke passes the view model, title, device name, both flags and the modifier through
 * unchanged.
 */
package app.comicdetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.viewmodel.TitleDetailViewModel2

class ComposeScreenLambda(
    private val viewModel: TitleDetailViewModel2,
    private val title: String,
    private val deviceName: String,
    private val isEnabled: Boolean,
    private val showToggle: Boolean,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        VolumeSection(
            viewModel,
            title,
            deviceName,
            isEnabled,
            showToggle,
            modifier
        )
    }
}
