/*
 * Draws one purchased entry as a full-width, clickable Compose column: a padded row holding the
 * cover with its category strip beside a text column, then a divider. The text column shows the
 * entry's name and, only when a title is given, the author line. A null modifier falls back to the
 * plain Modifier before width, background and click are added.
 */
package app.magazine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.callbacks.FavoriteCallback
import app.ui.components.StyledText
import app.ui.components.TitleText
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleMagazine

/**
 * One purchased entry: its cover with the category strip, its name and, for a title, the author.
 * A tap hands the entry and its title to [onClick].
 */
@Composable
fun MagazineItemRow(
    magazine: TitleMagazine,
    title: Title?,
    onClick: FavoriteCallback,
    modifier: Modifier?,
) {
    // The click sits on the outer Column, so a tap anywhere, the divider included, hands over the
    // magazine and the title, which may be null.
    Column(
        (modifier ?: Modifier)
            .fillMaxWidth()
            .background(colorResource(R.color.commonDefaultBg))
            .clickable { onClick(magazine, title) },
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CoverWithCategory(magazine, title, Modifier)
            Spacer(Modifier.width(12.dp))
            Column {
                TitleText(text = magazine.contentName, fontSize = 14.sp, maxLines = 2)
                // Without a title both the 4 dp spacer and the author line are left out, so the
                // name stands alone.
                if (title != null) {
                    Spacer(Modifier.height(4.dp))
                    StyledText(
                        text = title.authorText,
                        color = colorResource(R.color.textLessFocus),
                        fontSize = 11.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
        // The divider is outside the padded Row, so it spans the full width.
        Divider()
    }
}
