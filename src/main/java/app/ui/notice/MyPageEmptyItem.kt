package app.ui.notice

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The empty gap between My Page's blocks (DividerItemContent); it shows nothing of a view model. */
@Composable
fun MyPageEmptyItem(viewModel: Any?) {
    Spacer(Modifier.height(16.dp))
}
