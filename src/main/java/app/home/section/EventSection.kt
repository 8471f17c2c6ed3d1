/*
 * Renders the event block by choosing a columns value from screen width and event count, then
 * passing the events to HorizontalGridPanel inside a TopBlock that has an icon and a see-more
 * button.
 */
package app.home.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import com.calvotor.mage2.generated.model.EventInfo
import app.ui.components.TopBlock
import com.kodansha.kmanga.R

@Composable
fun EventSection(
    model: List<EventInfo>,
    onClickItem: (Int, Int) -> Unit,
    onClickMore: () -> Any?,
    modifier: Modifier = Modifier,
) {
    val eventList = model
    val config = LocalConfiguration.current
    val screenWidth = config.screenWidthDp

    // Wider screens allow more events before the value becomes 2. For example, at 700 dp with 6
    // events the 600..839 branch gives 2, so items are 300 wide, while 5 events give 1 and a width
    // of 158.
    val columns = when {
        screenWidth >= 840 -> { if (eventList.size > 8) 2 else 1 }
        screenWidth in 600..839 -> { if (eventList.size > 5) 2 else 1 }
        else -> { if (eventList.size > 3) 2 else 1 }
    }
    val itemWidth = when(columns) {
        2 -> { 300 }
        else -> { 158 }
    }
    val title = stringResource(R.string.top_header_text_event)
    val rightButtonText = stringResource(R.string.common_see_more)

    TopBlock(
        content = { HorizontalGridPanel(modifier, itemWidth, columns, eventList, onClickItem) },
        headerText = title,
        imageId = R.drawable.icon_event,
        button = rightButtonText,
        onClickButton = { onClickMore() },
    )
}
