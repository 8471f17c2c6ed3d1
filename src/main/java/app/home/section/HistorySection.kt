package app.home.section

import app.ui.components.TopBlock
import app.callback2.ClickAction
import app.model.ComicItemData

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.kodansha.kmanga.R

@Composable
fun HistorySection(
    viewedTitlesList: ComicItemData,
    onClickItem: (Int) -> Unit,
    onClickHeaderRightButton: ClickAction,
    modifier: Modifier = Modifier,
) {
    val modifier = Modifier
    // The history row is built and invoked inside TopBlock's content slot. Title taps go to
    // onClickItem, and the header's see-more button goes to onClickHeaderRightButton.
    TopBlock(
        content = {
            HistoryListContent(modifier, viewedTitlesList, onClickItem)()
        },
        title = stringResource(R.string.top_header_text_history),
        icon = R.drawable.icon_title_history,
        buttonText = stringResource(R.string.common_see_more),
        onClickHeaderRightButton = onClickHeaderRightButton,
    )
}
