/*
 * Captures the arguments for pointBackNotification and passes them on unchanged, in the same
 * order, each time this composable function value is invoked.
 */
package app.titledetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.comic.model.ContentKindAlt

class TitleDetailHeaderLambda(
    val state: ContentKindAlt,
    val index1: Int,
    val index2: Int,
    val index3: Int,
    val index4: Int,
    val label: String,
    val modifier: Modifier
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        pointBackNotification(state, index1, index2, index3, index4, label, modifier)
    }
}
