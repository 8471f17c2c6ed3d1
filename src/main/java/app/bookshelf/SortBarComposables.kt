/*
 * Draws a full-width sort row on the default background: a sort icon, then the label named by
 * sortResId. The icon and the label each run onClickSort through an ActionLambda remembered per
 * onClickSort. A new callback therefore gets a new wrapper, while an unchanged one keeps its
 * wrapper across recompositions.
 */
package app.bookshelf

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText as DefaultText
import app.ui.modifier.clickableAction
import com.kodansha.kmanga.R

/**
 * The caller's modifier is applied first, ahead of the width, background and click handling added
 * here.
 */
@Composable
fun SortBar(
    onClickSort: () -> Unit,
    @StringRes sortResId: Int,
    modifier: Modifier = Modifier
) {
    // The row itself gets NoOpAction through clickableAction, and invoking NoOpAction does
    // nothing.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.commonDefaultBg), RectangleShape)
            .clickableAction(NoOpAction)
    ) {
        // sort icon
        Icon(
            painter = painterResource(R.drawable.icon_sort),
            contentDescription = null,
            tint = colorResource(R.color.bookshelfSortButtonColor),
            modifier = Modifier
                .padding(start = 16.dp, end = 0.dp, top = 14.dp, bottom = 14.dp)
                .clickable(onClick = remember(onClickSort) { ActionLambda(onClickSort, 0) })
        )

        // Padding comes before clickable, so the 8dp start gap is not part of the label's click
        // area. A tap on the label runs the same onClickSort as the icon.
        DefaultText(
            text = stringResource(sortResId),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            color = colorResource(R.color.bookshelfSortText),
            modifier = Modifier
                .padding(start = 8.dp)
                .clickable(onClick = remember(onClickSort) { ActionLambda(onClickSort, 1) })
        )

    }
}
