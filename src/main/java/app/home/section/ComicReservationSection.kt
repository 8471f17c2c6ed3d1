/*
 * Renders the comic reservation block as a TopBlock whose header and see-more label come from
 * string resources, with the reservations drawn as a horizontal row by EventListContent.
 */
package app.home.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.TopBlock
import com.calvotor.mage2.generated.model.ComicReservation
import com.kodansha.kmanga.R

@Composable
fun ComicReservationSection(
    model: List<ComicReservation>,
    onItemClick: (ComicReservation) -> Unit,
    onNewComicInfoMore: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val comicReservationList = model
    // The see-more button runs onNewComicInfoMore, and taps on items go to onItemClick.
    TopBlock(
        content = { EventListContent(modifier, comicReservationList, onItemClick) },
        headerText = stringResource(R.string.top_header_text_comic_reservation),
        button = stringResource(R.string.common_see_more),
        onClickButton = onNewComicInfoMore,
    )
}
