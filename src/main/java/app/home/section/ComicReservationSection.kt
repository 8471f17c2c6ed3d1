package app.home.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.TopBlock
import com.kodansha.kmanga.R

object ComicReservationSection {
    @Composable
    fun renderComicReservationSection(
        comicReservationList: L8.b_2<*>,
        onClickItem: (String) -> Unit,
        onNewComicInfoMore: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Reuses the horizontal event row. Unlike the event section, it passes no icon and its
        // layout does not depend on screen width.
        TopBlock(
            content = { EventListContent(modifier, comicReservationList, onClickItem) },
            title = stringResource(R.string.top_header_text_comic_reservation),
            rightButtonText = stringResource(R.string.common_see_more),
            onClickRightButton = onNewComicInfoMore,
        )
    }
}
