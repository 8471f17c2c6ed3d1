/*
 * Row content for the button that buys with points and reads: a point icon followed by a bold,
 * centred label that uses the theme's button letter spacing.
 */
package ui.purchase

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.StyledText
import com.kodansha.kmanga.R

object PointPurchaseButtonContent {

    @Composable
    operator fun invoke(p0: RowScope) {
        // A null content description marks the icon as decorative; the 8dp end padding spaces it
        // from the label.
        Icon(
            painterResource(id = R.drawable.icon_point_white_20px),
            null,
            Modifier.padding(end = 8.dp)
        )
        // In the row, fillMaxWidth makes the label take the width left after the icon, so the text
        // is centred across that space.
        StyledText(
            text = stringResource(R.string.purchase_dialog_episode_purchasing_point_and_read),
            modifier = Modifier.fillMaxWidth(1.0f),
            fontWeight = FontWeight.Bold,
            letterSpacing = MaterialTheme.typography.button.letterSpacing,
            textAlign = TextAlign.Center
        )
    }
}
