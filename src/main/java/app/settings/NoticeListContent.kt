/*
 * Draws the notice list in Compose from a LiveData holding an untyped value. Each new value is
 * read as state, so the list draws again when the LiveData changes. Taps only go out through the
 * callback, and no state is changed here.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import app.ui.components.StyledText
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Notice

/**
 * The notice list: one row per notice with its date and title, a dot on the unread ones; a tap
 * hands the notice to [onNoticeClick]. Before the list has loaded nothing shows; an empty list
 * says that there is no notice.
 */
@Composable
fun NoticeListContent(notices: LiveData<Any?>, onNoticeClick: (Notice) -> Unit) {
    // Before the LiveData has a value, observeAsState yields null, so the function returns and
    // draws nothing at all.
    val list = notices.observeAsState().value as List<*>? ?: return
    // This emptiness check counts every element, before the filter to Notice below, so the
    // no-notice message depends on the raw list size.
    if (list.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            StyledText(text = stringResource(id = R.string.notice_list_no_notice_information), fontSize = 14.sp)
        }
        return
    }
    LazyColumn(Modifier.fillMaxSize().background(colorResource(id = R.color.commonDefaultBg))) {
        // filterIsInstance keeps only the Notice elements, which makes the list's element type
        // known for the row below.
        items(list.filterIsInstance<Notice>()) { notice ->
            Row(
                Modifier.fillMaxWidth().clickable { onNoticeClick(notice) }.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A viewed notice gets a dot in the background colour, so the dot can't be seen
                // but still takes its 8dp. Titles of read and unread rows therefore stay aligned.
                Box(
                    Modifier.size(8.dp).background(
                        if (notice.isViewd) colorResource(id = R.color.commonDefaultBg) else colorResource(id = R.color.colorPrimary),
                        CircleShape
                    )
                )
                Column(Modifier.padding(start = 8.dp)) {
                    StyledText(text = notice.noticeDate, fontSize = 12.sp)
                    StyledText(text = notice.titleText, color = colorResource(id = R.color.defaultTextBlack), fontSize = 14.sp)
                }
            }
            // The divider sits inside each item, so it follows every row, including the last one.
            Divider(color = colorResource(id = R.color.listSeparator))
        }
    }
}
