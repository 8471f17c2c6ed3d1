package app.titledetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvotor.mage2.generated.model.Title

/**
 * The header's line under the author: the title's favorite and support counts (each where the
 * title shows it), then its update cycle or publish category.
 */
@Composable
fun TitleSubInfo(title: Title) {
    if (title.favoriteDisplay != 0 || title.supportDisplay != 0) {
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            if (title.favoriteDisplay != 0) {
                FavoriteCountItem(title.favoriteScore)
                Spacer(Modifier.width(12.dp))
            }
            if (title.supportDisplay != 0) {
                SupportRow(title.supportScore, Modifier, 12.sp)
            }
        }
    }
    PublishCategoryText(title)
}
