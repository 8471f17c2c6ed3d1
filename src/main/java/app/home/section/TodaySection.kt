package app.home.section

import app.ui.components.TopBlock
import com.calvotor.mage2.generated.model.Title

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource

import com.kodansha.kmanga.R

/**
 * Shows up to 20 titles in a grid of one or two rows; one row is used when the
 * screen is wide enough for the few titles there are.
 */
@Composable
fun TodaySection(
    model: List<Title>,
    onClickItem: (Int) -> Unit,
    onClickMore: () -> Any?,
    modifier: Modifier=Modifier,
) {
    val titleList = model
    val modifier = modifier
    // No more than 20 titles reach the grid, which also keeps its subList within bounds.
    val itemCount = Math.min(titleList.size, 20)
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val columns: Int
    // One row is used for at most 3 titles below 600dp, at most 5 from 600dp, or at most 8 from
    // 840dp; otherwise two rows. For example, 700dp with 6 titles gives 2 rows.
    columns = if (screenWidth < 840 || itemCount > 8) {
        if (screenWidth < 600 || itemCount > 5) {
            if (screenWidth >= 600 || itemCount > 3) {
                2
            } else {
                1
            }
        } else {
            1
        }
    } else {
        1
    }
    // This is the grid height for the chosen row count, sized so each row stays 90dp.
    val width = if (columns == 2) {
        222
    } else {
        122
    }
    TopBlock(
        content = {
            TodayUpdateGridContent(modifier, width, columns, titleList, itemCount, onClickItem)()
        },
        headerText = stringResource(R.string.top_header_text_today_update),
        imageId = R.drawable.icon_new,
        button = stringResource(R.string.common_see_more),
        onClickButton = { onClickMore() },
    )
}
