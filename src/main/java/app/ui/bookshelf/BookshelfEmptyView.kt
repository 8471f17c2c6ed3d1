/*
 * Shows the bookshelf's no-books message as one bold 14sp line in the textLessFocus colour,
 * centred horizontally near the top.
 */
package app.ui.bookshelf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import com.kodansha.kmanga.R

@Composable
fun BookshelfEmptyMessage(modifier: Modifier = Modifier) {
    // fillMaxSize is added after the caller's modifier, so the column takes all the space
    // available and Arrangement.Top keeps the text at the top.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 48dp top and 62dp bottom padding set the message's distance from the top and the
        // space left below it.
        StyledText(
            modifier = Modifier.padding(top = 48.dp, bottom = 62.dp),
            text = stringResource(R.string.bookshelf_no_books),
            color = colorResource(R.color.textLessFocus),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
