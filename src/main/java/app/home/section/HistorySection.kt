/*
 * Wraps the history row in the shared TopBlock frame with the history header text, an icon and a
 * see-more button. The modifier goes to the row, not to TopBlock, and item clicks pass the Int
 * straight to onClickItem.
 */
package app.home.section

import app.ui.components.TopBlock
import app.comic.model.ViewedTitleEntity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.kodansha.kmanga.R

@Composable
fun HistorySection(
    model: List<ViewedTitleEntity>,
    onClickItem: (Int) -> Unit,
    onClickMore: () -> Any?,
    modifier: Modifier = Modifier,
) {
    val viewedTitlesList = model
    val modifier = modifier
    TopBlock(
        content = {
            HistoryListContent(modifier, viewedTitlesList, onClickItem)()
        },
        headerText = stringResource(R.string.top_header_text_history),
        imageId = R.drawable.icon_title_history,
        button = stringResource(R.string.common_see_more),
        onClickButton = { onClickMore() },
    )
}
