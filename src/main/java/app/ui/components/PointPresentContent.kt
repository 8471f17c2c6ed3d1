/*
 * Composable lambda that lays out a small point-present icon followed by one bold line of label
 * text. Both sit in a Row that centers them horizontally and vertically.
 */
package app.ui.components

import app.ui.components.StyledText as BadgeText
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.kodansha.kmanga.R
import app.ui.components.SemanticsLambda.Companion.pointPresentText
import app.ui.theme.fontSizeOf as fontSize

val pointPresentContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Decorative icon with a null content description, so only the text next to it is
        // announced.
        Image(
            painter = painterResource(R.drawable.icon_point_present_small),
            contentDescription = null
        )
        // BadgeText is StyledText under an import alias, and fontSize is the theme's fontSizeOf.
        // The text sits 4 dp after the icon, is capped at one line, and pointPresentText adds to
        // its semantics.
        BadgeText(
            text = stringResource(R.string.title_detail_point_present_target),
            modifier = Modifier
                .padding(start = 4.dp)
                .semantics { pointPresentText(this) },
            fontSize = fontSize(8),
            fontWeight = FontWeight.Bold,
            maxLines = 1,
        )
    }
}
