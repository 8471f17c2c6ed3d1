/*
 * Draws the download-done badge as a 32dp circle filled with the done colour, with a white check
 * image centred inside it. The badge is a Composable stored in a shared value, so callers draw it
 * by invoking instance(). Its click action and both semantics lambdas come from
 * DownloadIconClickActions and ShelfActionHandler.
 */
package app.bookshelf.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.modifier.clickableAction as withClickAction
import com.kodansha.kmanga.R

/**
 * ダウンロード完了（DONE状態）のアイコン
 * （円内に白いチェックマーク）
 */
object DoneIconContent {
    /**
     * Order in the modifier chain matters: clip comes before background, so the colour fills only
     * the circle and not the 32dp square.
     */
    val instance: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(colorResource(id = R.color.bookshelf_dl_done_button))
                .withClickAction(DownloadIconClickActions.downloadedBackground)
                .semantics(properties = ShelfActionHandler.doneButtonSemantics),
            contentAlignment = Alignment.Center
        ) {
            // contentDescription is null, and the spoken label comes from the semantics block
            // instead.
            Image(
                painter = painterResource(id = R.drawable.icon_checked_white_14px),
                contentDescription = null,
                modifier = Modifier
                    .semantics(properties = ShelfActionHandler.downloadedIconSemantics)
            )
        }
    }
}
