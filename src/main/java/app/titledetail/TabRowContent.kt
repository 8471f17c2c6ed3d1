package app.titledetail

import app.titledetail2.TitleDetailAction
import androidx.compose.foundation.background
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.sqlite.entity.EpisodeItem
import com.calvotor.mage2.model.sqlite.entity.ReadStatus
import app.comic.model.ContentKindAlt

/**
 * The episode and comic tabs of the title detail's tab row.
 */
@Composable
fun tabRowContent(
    selectedTab: ContentKindAlt,
    onTabChange: TitleDetailAction,
    title: Title,
    episodes: List<EpisodeItem>,
    readStatuses: List<ReadStatus>,
) {
    // The episode tab is selected only for EPISODE. Any other tab value leaves it
    // unselected.
    val isEpisodeSelected = selectedTab == ContentKindAlt.EPISODE
    val base = Modifier
    // Both tabs use the titleDetailTabSelected background whatever the selection. Only the
    // selected flag passed to the tab differs.
    val episodeModifier = base.background(colorResource(R.color.titleDetailTabSelected), RectangleShape)
    // The click lambda is kept across recompositions. It is rebuilt only when onTabChange
    // changes, so a stable callback reuses one instance. Index 0 marks the episode tab; the
    // comic tab below uses 1 with the same callback.
    val episodeClick = remember(onTabChange) { TabSelectLambda(onTabChange, 0) }
    Tab(selected = isEpisodeSelected, onClick = episodeClick, modifier = episodeModifier, text = { TabContentLambda(selectedTab).invoke() })
    val isComicSelected = selectedTab == ContentKindAlt.COMIC
    val comicModifier = base.background(colorResource(R.color.titleDetailTabSelected), RectangleShape)
    val comicClick = remember(onTabChange) { TabSelectLambda(onTabChange, 1) }
    Tab(selected = isComicSelected, onClick = comicClick, modifier = comicModifier, text = { TabLabelContent(selectedTab, title, episodes, readStatuses) })
}
