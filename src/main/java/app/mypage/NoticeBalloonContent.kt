/*
 * Emits the two pieces of a notice balloon: a rounded, bordered box with one line of bold notice
 * text, and a separate small tip image. The lambda does not position either piece itself. Both
 * carry layout ids, "noticeId" and "triangleArrowId", so a parent that places children by id can
 * put the tip relative to the box.
 */
package app.mypage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import com.kodansha.kmanga.R

/**
 * The clip, the background and the border share one 10 dp corner shape, so the fill and the
 * outline round together, and the padding keeps the text inside the border.
 */
fun NoticeBalloonContent(noticeText: String): @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(id = R.color.myPageTopNoticeBalloonBg))
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.myPageTopNoticeBalloonBgStroke),
                shape = RoundedCornerShape(10.dp),
            )
            .padding(
                horizontal = 8.dp,
                vertical = 5.dp,
            )
            .layoutId("noticeId"),

    ) {
        // A long notice is cut to one line ending in an ellipsis instead of making the balloon
        // taller.
        StyledText(
            text = noticeText,
            color = colorResource(id = R.color.myPageTopNoticeBalloonText),
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
    Image(
        painter = painterResource(id = R.drawable.notice_balloon_tip),
        contentDescription = null,
        modifier = Modifier
            .size(10.dp, 8.dp)
            .layoutId("triangleArrowId"),
    )
}
