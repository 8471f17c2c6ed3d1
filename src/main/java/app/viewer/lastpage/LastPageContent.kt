/*
 * Builds a centred end-of-reading column with a navigation entry for the comic-episode section
 * above a share control. The caller's enabled flag is inverted into the share control's disabled
 * flag, and both callbacks are passed through unchanged.
 */
package app.viewer.lastpage

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.comic.model.ContentSection
import app.viewer.LastPageNavigation
import app.viewer.ShareButton

@SuppressLint("ModifierParameter")
@Composable
fun LastPageContent(
    enabled: Boolean,
    title: String,
    imageUrl: String,
    onClick: (ContentSection) -> Unit,
    onShare: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The section is always COMIC_EPISODE here, and onClick is forwarded as-is, so whatever
        // ContentSection LastPageNavigation reports reaches the caller.
        LastPageNavigation(
            section = ContentSection.COMIC_EPISODE,
            title = title,
            thumbnailUrl = imageUrl,
            onClick = onClick
        )
        Spacer(modifier = Modifier.height(16.dp))
        // ShareButton takes a disabled flag, so enabled is negated: enabled = false yields
        // disabled = true.
        ShareButton(onClick = onShare, disabled = !enabled)
    }
}

@Preview
@Composable
fun LastPageContentPreview() {
    LastPageContent(
        enabled = true,
        title = "最新話",
        imageUrl = "www.yahoo.co.jp",
        onClick = ::println,
        onShare = ::println,
        modifier = Modifier
    )
}
