/*
 * Draws the bookshelf sort control as a clickable row with an icon and a bold 12sp label. The
 * caller chooses both by resource id, and a tap is forwarded to the BookcaseCallback through
 * DispatchLambda.
 */
package app.ui.bookshelf

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import bookcase.BookcaseCallback
import app.terms.DispatchLambda
import app.ui.components.StyledText
import com.kodansha.kmanga.R

@Composable
fun SortButtonContent(
    onClickSort: BookcaseCallback,
    @StringRes stringRes: Int,
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clickable(onClick = { DispatchLambda(onClickSort, 22)() }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val painter = painterResource(id = resId)
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
            tint = colorResource(R.color.bookshelfSortButtonColor)
        )
        Spacer(Modifier.size(8.dp))

        StyledText(
            text = stringResource(stringRes),
            color = colorResource(R.color.bookshelfSortText),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
