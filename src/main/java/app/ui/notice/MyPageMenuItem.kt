/*
 * Builds a menu tile from a Box that holds a centred column, and the whole Box is the tap target.
 * dotIcon is drawn last in that Box, so it lands on top of the icon and label wherever it aligns
 * itself.
 */
package app.ui.notice

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.NavigationActions
import app.ui.components.StyledText
import app.ui.modifier.clickableAction
import com.calvotor.mage2.R

/**
 * One item of the my-page top menu: an icon above its label; a tap runs actions. dotIcon, when
 * given, is drawn over the item (the unread badge or the post-history dot).
 */
@Composable
fun MyPageMenuItem(
    @DrawableRes icon: Int,
    label: String,
    actions: NavigationActions,
    modifier: Modifier = Modifier,
    dotIcon: (@Composable BoxScope.() -> Unit)? = null,
) {
    // The click is set on the outer Box, so taps over the badge area count too; actions is invoked
    // as a function.
    Box(modifier = modifier.clickableAction { actions() }) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(32.dp))
            Spacer(modifier = Modifier.height(4.dp))
            // The label is held to one line and cut with an ellipsis, so a long label never makes
            // one tile taller than its neighbours.
            StyledText(
                text = label,
                color = colorResource(R.color.defaultTextBlack),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // It is invoked with the Box as receiver so the badge can call align to place itself. A
        // null dotIcon draws nothing extra.
        dotIcon?.invoke(this)
    }
}
