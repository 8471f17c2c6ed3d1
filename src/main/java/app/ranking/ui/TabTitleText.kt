/*
 * Builds the title slot for a ranking tab. It shows the tab's text in 12sp bold, up to two lines,
 * with overflow left visible instead of cut off.
 */
package app.ranking.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import com.calvotor.mage2.generated.model.RankingTab

fun TabTitleText(tab: RankingTab): @Composable () -> Unit = {
    StyledText(
        text = tab.text,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Visible,
        maxLines = 2
    )
}
