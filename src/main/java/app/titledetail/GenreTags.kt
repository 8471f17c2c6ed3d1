/*
 * Shows a title's genres as tappable tags that wrap onto as many rows as they need. GenreList
 * places the tags in a FlowRow with 8 dp gaps in both directions and emits nothing when the list
 * is empty. GenreTag draws one rounded, bordered chip and passes the genre's id and name to the
 * shared callback on click.
 */
package app.titledetail

import app.magazine.ui.ComicItemData
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import app.ui.components.StyledText
import app.ui.modifier.intervalClickable
import app.ui.theme.fontSizeOf as dpToSp
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Genre

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GenreList(
    genreList: List<Genre>,
    onClickGenreTag: (genreId: Int, genreName: String) -> Unit,
    modifier: Modifier) {
    // Genre List
    if (!genreList.isEmpty()) {
        // The tags flow into rows, 8 dp apart.
        FlowRow(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Tags keep the list's order, and every tag reports through the same callback.
            genreList.forEach { genre -> GenreTag(genre, onClickGenreTag) }
        }
    }
}

@Composable
fun GenreTag(genre: Genre, onClick: (genreId: Int, genreName: String) -> Unit) {
    val genreTitle = genre.genreName
    // The 4 dp rounded clip comes before the rectangular background, so the background is drawn
    // with rounded corners. The height is fixed at 23 dp whatever the text size.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .height(23.dp)
            .clip(RoundedCornerShape(4.dp))
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.titleDetailGenreBgStroke),
                shape = RoundedCornerShape(4.dp)
            )
            .intervalClickable { onClick(genre.genreId, genre.genreName) }
            .background(
                color = colorResource(id = R.color.commonDefaultBg),
                shape = RectangleShape
            ),
        contentAlignment = Alignment.Center
    ) {

        // The horizontal padding sits on the text, so each chip is as wide as its text plus 8 dp
        // on each side.
        StyledText(
            text = genreTitle,
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            color = colorResource(id = R.color.textLessFocus),
            fontSize = dpToSp(11)
        )
    }
}
