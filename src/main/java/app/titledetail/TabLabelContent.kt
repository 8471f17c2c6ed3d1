/*
 * Draws the comic tab's label for the title detail tab row: a tinted book icon, the comic tab text
 * and, in some cases, an update badge. The icon tint, text color and font weight depend only on
 * whether the selected tab is the comic tab. The badge needs three things: a latest comic date for
 * the title that parses, at least one episode with the same title id, and a stored comic tab
 * viewed date earlier than that latest date. Both lists are searched by title id on every
 * recomposition.
 */
package app.titledetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Title
import app.ui.components.StyledText
import app.ui.theme.fontSizeOf
import com.calvotor.mage2.model.sqlite.entity.EpisodeItem
import com.calvotor.mage2.model.sqlite.entity.ReadStatus
import app.comic.model.ContentKindAlt
import app.imageload.DateUtility
import java.util.Calendar
import java.util.Date

/**
 * Comic tab label: book icon, label and, when the title's latest comic is newer than the comic
 * tab's last viewed date, the update badge.
 */
@Composable
fun TabLabelContent(
    tab: ContentKindAlt,
    title: Title,
    episodes: List<EpisodeItem>,
    readStatuses: List<ReadStatus>,
) {
    val base = Modifier
    // The fixed 22dp height bounds the row, and fillMaxHeight on the badge column below resolves
    // against it.
    Row(modifier = base.height(22.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        val comic = ContentKindAlt.COMIC
        // Selected and unselected colors are chosen the same way for the icon tint and the text
        // below, so both change together when the tab changes.
        val tint = if (tab == comic) colorResource(R.color.titleDetailTabTextSelected) else colorResource(R.color.titleDetailTabTextUnSelected)
        Image(
            painter = painterResource(R.drawable.icon_book_gray_16px),
            contentDescription = null,
            modifier = base.size(16.dp),
            colorFilter = ColorFilter.tint(tint),
        )
        // This 6dp gap between the icon and the text is always drawn. The 3dp gap further down is
        // drawn only with the badge.
        Spacer(base.padding(start = 6.dp))
        // The text is bold only when the comic tab is the selected one and medium otherwise,
        // whichever tab this label sits on.
        val weight = if (tab == comic) FontWeight.Bold else FontWeight.Medium
        val color = if (tab == comic) colorResource(R.color.titleDetailTabTextSelected) else colorResource(R.color.titleDetailTabTextUnSelected)
        StyledText(stringResource(R.string.title_detail_tab_comic), color = color, fontSize = fontSizeOf(12), fontWeight = weight)
        val titleId = title.titleId
        // A missing date is passed on as an empty string. The badge logic runs only when parseDate
        // returns a non-null date.
        val latestDate = DateUtility.parseDate(title.latestComicPublishedDate ?: "")
        if (latestDate != null) {
            // An empty episode list, or one with no entry for this title, hides the badge.
            val matchingEpisodes = episodes.filter { it.titleId == titleId }
            if (matchingEpisodes.isNotEmpty()) {
                val calendar = Calendar.getInstance()
                calendar.time = Date()
                calendar.add(Calendar.MONTH, 1)
                if (calendar.time >= Date()) {
                    // Only the first read status for the title is used. If there is no matching
                    // status or no stored date, the result is null and no badge is shown.
                    val lastReadDate = readStatuses.firstOrNull { it.titleId == titleId }?.comicTabLastViewedDate
                    // Badge when the latest comic is newer than the stored date
                    if (lastReadDate != null && lastReadDate < latestDate) {
                        Spacer(base.padding(start = 3.dp))
                        // The badge is drawn inside a column that fills the row's height.
                        Column(modifier = base.fillMaxHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            updateBadgeTab()
                        }
                    }
                }
            }
        }
    }
}
