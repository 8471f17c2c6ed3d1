package app.titledetail

import app.titledetail2.TitleDetailAction
import androidx.compose.foundation.BackgroundKt
import androidx.compose.material.TabKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.res.ColorResources_androidKt
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.sqlite.entity.EpisodeItem
import com.calvotor.mage2.model.sqlite.entity.ReadStatus
import kotlin.jvm.internal.Lambda
import app.comic.model.ContentKindAlt

class TabRowContent(
    private val selectedTab: ContentKindAlt,
    private val onTabChange: TitleDetailAction,
    changedFlags: Int,
    private val title: Title,
    private val episodes: List<EpisodeItem>,
    private val readStatuses: List<ReadStatus>,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.F()
        } else {
            // The episode tab is selected only for EPISODE. Any other tab value leaves it
            // unselected.
            val isEpisodeSelected = selectedTab == ContentKindAlt.EPISODE
            val base = Modifier
            val tabColor = ColorResources_androidKt.a(R.color.titleDetailTabSelected, composer)
            val shape = RectangleShapeKt.a
            // Both tabs use the titleDetailTabSelected background whatever the selection. Only the
            // selected flag passed to the tab differs.
            val episodeModifier = BackgroundKt.b(base, tabColor, shape)
            composer.y(1157296644)
            // The click lambda is kept across recompositions. It is rebuilt only when onTabChange
            // changes or nothing has been stored yet, so a stable callback reuses one instance.
            val episodeActionChanged = composer.L(onTabChange)
            var episodeClick = composer.z()
            val empty = Composer.Empty
            if (episodeActionChanged || episodeClick === empty) {
                // Index 0 marks the episode tab. The comic tab below uses 1 with the same
                // callback.
                episodeClick = TabSelectAction(onTabChange, 0)
                composer.t(episodeClick)
            }
            composer.K()
            TabKt.a(
                isEpisodeSelected,
                episodeClick as () -> Unit,
                episodeModifier,
                false,
                ComposableLambdaKt.b(composer, -1305043151, TabContentLambda(selectedTab)),
                null,
                null,
                0L,
                0L,
                composer,
                24576,
                488,
            )
            val isComicSelected = selectedTab == ContentKindAlt.COMIC
            val comicModifier = BackgroundKt.b(
                base,
                ColorResources_androidKt.a(R.color.titleDetailTabSelected, composer),
                shape,
            )
            composer.y(1157296644)
            val comicActionChanged = composer.L(onTabChange)
            var comicClick = composer.z()
            if (comicActionChanged || comicClick === empty) {
                comicClick = TabSelectAction(onTabChange, 1)
                composer.t(comicClick)
            }
            composer.K()
            TabKt.a(
                isComicSelected,
                comicClick as () -> Unit,
                comicModifier,
                false,
                ComposableLambdaKt.b(
                    composer,
                    1367329690,
                    TabLabelContent(selectedTab, title, episodes, readStatuses),
                ),
                null,
                null,
                0L,
                0L,
                composer,
                24576,
                488,
            )
        }
    }
}
