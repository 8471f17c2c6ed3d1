package app.home.block

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.components.TopBlock
import app.viewmodel.NavigationRequest
import com.calvotor.mage2.generated.model.Block

/**
 * An editor block's frame around [content]: the header that [headerViewData] names, with its icon,
 * and the block's [targets] as the level, as the top screen's block sections draw it.
 */
@Composable
fun BlockComposables(
    blockData: Block,
    headerViewData: NavigationRequest,
    targets: String,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    TopBlock(
        content = content,
        headerText = headerViewData.sourceParams?.resolveTitle(LocalContext.current) ?: "",
        modifier = modifier,
        imageId = headerViewData.requestCode,
        level = targets,
    )
}
