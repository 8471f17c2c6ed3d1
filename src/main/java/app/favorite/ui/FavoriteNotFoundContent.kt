/*
 * Provides the empty-favorites list item as a single composable lambda held on an object, so
 * callers can pass the same value as lazy list item content.
 */
package app.favorite.ui

import app.ui.components.StyledText
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kodansha.kmanga.R

/**
 * The message is one bold centered line placed 48dp below the item's top and cut with an ellipsis
 * if it runs past one line; its semantics apply SemanticsLabelSetter.semanticsLabel2 without
 * merging descendants.
 */
object FavoriteNotFoundContent {

    // List item shown when there are no favorites
    val Instance: @Composable LazyItemScope.() -> Unit = {
        StyledText(
            text = stringResource(R.string.favorite_not_found),
            modifier = Modifier
                .padding(top = 48.dp)
                .fillMaxWidth()
                .semantics(false, SemanticsLabelSetter.semanticsLabel2),
            color = colorResource(R.color.textLessFocus),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
