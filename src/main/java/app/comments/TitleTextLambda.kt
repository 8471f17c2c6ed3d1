/*
 * Shows a comment sort's tab label in bold, on one line.
 */
package app.comments

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.StyledText
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder as CommentSortType

/**
 * Only POPULARITY gets the popularity label, and every other sort value shows the newest label.
 */
class TitleTextLambda(
    private val picker: CommentSortType
) {
    @Composable
    operator fun invoke() {
        // Shows the sort's tab title on a single line, spaced like the theme's button style.
        StyledText(
            text = stringResource(id = if (picker == CommentSortType.POPULARITY) R.string.comment_tab_sort_popularity else R.string.comment_tab_sort_newest),
            fontWeight = FontWeight.Bold,
            letterSpacing = MaterialTheme.typography.button.letterSpacing,
            maxLines = 1
        )
    }
}
