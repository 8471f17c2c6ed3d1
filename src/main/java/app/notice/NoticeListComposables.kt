/*
 * Shows the notice list held in MenuViewModel.menuLive. While nothing has been emitted the screen
 * stays blank; an empty list shows a centered message; otherwise a LazyColumn draws one row per
 * notice, keyed by notice id, with a scroll indicator driven by the same list state. Each row
 * shows the title, a reformatted date and an arrow, uses a background that depends on the read
 * flag, and passes the notice id as a Long to the SwitchLambda when tapped.
 */
package app.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Notice
import app.imageload.DateUtility
import app.purchase.SwitchLambda
import app.testtag.TestTagDelegate
import app.ui.components.ScrollIndicators
import app.ui.components.StyledText
import app.ui.modifier.clickableAction as clickableModifier
import app.viewmodel.MenuViewModel

/**
 * Its value comes from TestTagDelegate; NoticeTagSemantics.noticeDateSemantics attaches it to each
 * row's date text.
 */
val noticeListItemDateTestTag by TestTagDelegate

@Composable
fun showNoticeList(viewModel: MenuViewModel, viewNotice:SwitchLambda, modifier: Modifier = Modifier) {
    // menuLive is cast to a list of Notice, so each emission recomposes this list.
    val noticeList = (viewModel.menuLive as LiveData<List<Notice>>).observeAsState()
    val listState = rememberLazyListState()
    noticeList.value?.let {
        // A null value draws nothing, while an empty list draws the message, so "not loaded" and
        // "no notices" look different.
        if (it.isEmpty()) {
            Box(
                Modifier.fillMaxSize(),
                Alignment.TopStart
            ) {
                StyledText(
                    text = stringResource(R.string.notice_list_no_notice_information),
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 48.dp),
                    color = colorResource(R.color.textLessFocus),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.noticeListBg)),
                state = listState,
            ) {
                // Keying by noticeId lets rows keep their identity when the list changes. Compose
                // rejects duplicate keys, so ids must be unique within the list.
                items(it, key = NoticeTagSemantics.noticeIdSelector) { item ->
                    showNoticeListItem(item, viewNotice)
                }
            }
            // Reads the same listState that the LazyColumn updates, so the indicator follows the
            // list's scroll position.
            ScrollIndicators.drawLazyListIndicator(listState)
        }
    }
}

@Composable
fun showNoticeListItem(noticeEntity: Notice, noticeClick: SwitchLambda, modifier: Modifier = Modifier) {
    // Modifier order matters here. The 1dp bottom padding sits outside both the click area and the
    // row background, which leaves a strip of the list background between rows. The inner padding
    // sits inside the background.
    Row(
        Modifier
            .padding(bottom = 1.dp)
            .clickableModifier {
                // The id is widened to Long because that is the type SwitchLambda receives.
                noticeClick(noticeEntity.noticeId.toLong())
            }
            .background(colorResource(if (noticeEntity.isViewd) R.color.noticeReadListItemBg else R.color.noticeUnreadListItemBg))
            .padding(horizontal = 16.dp, vertical = 11.dp),
        Arrangement.Start,
        Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all width left after the spacer and arrow, so long
        // titles ellipsize on one line instead of pushing the arrow off-screen.
        Column(
            Modifier.weight(1f),
            Arrangement.Top,
            Alignment.Start,
        ) {
            StyledText(
                text = noticeEntity.titleText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.defaultTextBlack),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(7.dp))
            StyledText(
                DateUtility.convertDateFormat(noticeEntity.noticeDate, "yyyy-MM-dd", "MM/dd/yyyy") ?: noticeEntity.noticeDate,
                Modifier.semantics(false, NoticeTagSemantics.noticeDateSemantics),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.textLessFocus),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        Spacer(Modifier.width(27.dp))
        Image(
            painter = painterResource(R.drawable.icon_arrow_gray_right_14px),
            contentDescription = null,
            Modifier
                .width(8.dp)
                .height(14.dp)
        )
    }
}
