package comic.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.StyledText
import com.kodansha.kmanga.R
import app.ui.theme.fontSizeOf as textSize

// Content of the button shown when the points are not enough.
val PurchaseInsufficientButton: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.icon_point_white_20px),
        contentDescription = null,
        modifier = Modifier.padding(end = 8.dp).testTag("purchase_comic_dialog_insufficient_button_image_tag")
    )
    StyledText(
        text = stringResource(R.string.purchase_dialog_episode_purchasing_point_and_read),
        modifier = Modifier.fillMaxWidth(1.0f).testTag("purchase_comic_dialog_insufficient_button_text_tag"),
        fontSize = textSize(14),
        fontWeight = FontWeight.Bold,
        letterSpacing = MaterialTheme.typography.button.letterSpacing,
        textAlign = TextAlign.Center
    )
}
