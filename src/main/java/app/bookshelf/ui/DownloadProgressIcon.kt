/*
 * Renders the not-yet-downloaded button as a 32dp circle with a faded download arrow. Once any
 * part of the download has arrived, a circular progress ring is overlaid on it. Each
 * DownloadProgressIcon wraps one DownloadProgress, and invoking the instance reads progress and
 * progressMax at composition time.
 */
package app.bookshelf.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.modifier.clickableAction as withClickAction
import com.kodansha.kmanga.R
import download.DownloadProgress

/**
 * ダウンロード進捗アイコン
 * （未DLのアイコンと、ダウンロード済みの量に応じた進捗を表示）
 */
class DownloadProgressIcon(private val downloadProgress: DownloadProgress) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(colorResource(id = R.color.commonDefaultBg))
                .withClickAction(DownloadIconClickActions.notDownloadedBackground)
                .semantics(properties = ShelfActionHandler.commonButtonSemantics),
            contentAlignment = Alignment.Center
        ) {
            // ダウンロード済みの量がある場合は進捗を表示
            if (downloadProgress.progress > 0) {
                // Fraction of the ring to fill. For example, progress 30 with progressMax 120
                // gives 0.25. Converting progress to Float first makes the division fractional.
                val progress = downloadProgress.progress.toFloat() / downloadProgress.progressMax
                CircularProgressIndicator(
                    progress = progress,
                    color = colorResource(id = R.color.bookshelfProgressBarColor)
                )
            }
            // Declared after the indicator, so Box draws it above the ring. Alpha 0.3 fades the
            // arrow while keeping it visible.
            Image(
                painter = painterResource(id = R.drawable.icon_download),
                contentDescription = null,
                modifier = Modifier
                    .alpha(0.3f)
                    .semantics(properties = ShelfActionHandler.notDownloadedIconSemantics)
            )
        }
    }
}
