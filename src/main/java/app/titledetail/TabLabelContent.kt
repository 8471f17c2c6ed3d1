package app.titledetail

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Title
import app.ui.components.StyledText
import com.calvotor.mage2.model.sqlite.entity.EpisodeItem
import com.calvotor.mage2.model.sqlite.entity.ReadStatus
import helpers.LayoutHelpers
import app.comic.model.ContentKindAlt
import units.TextUnits
import app.imageload.DateUtility
import app.imageload.ImageUtils
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Lambda

class TabLabelContent(
    private val tab: ContentKindAlt,
    private val title: Title,
    private val episodes: List<EpisodeItem>,
    private val readStatuses: List<ReadStatus>,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed bits masked with 0xb equal 2 and j() is true, the whole row is skipped.
        // Any other value lays out icon, label and badge again.
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.F()
        } else {
            val verticalAlignment = Alignment.CenterVertically
            val arrangement = Arrangement.Center
            val base = Modifier
            val rowModifier = SizeKt.f(base, 22f)
            composer.y(693286680)
            val rowPolicy = RowKt.a(arrangement, verticalAlignment, composer)
            composer.y(-1323940314)
            val rowKeyHash = composer.H()
            val rowLocals = composer.q()
            val rowConstructor = ComposeUiNode.Companion.b
            val rowMaterializer = LayoutKt.c(rowModifier)
            // A null from k() ends composition with a NullPointerException before the row node is
            // built. The column below repeats this check.
            if (composer.k() == null) {
                ComposablesKt.a()
                throw NullPointerException()
            }
            composer.E()
            if (composer.f()) {
                composer.n(rowConstructor)
            } else {
                composer.r()
            }
            Updater.b(composer, rowPolicy, ComposeUiNode.Companion.f)
            Updater.b(composer, rowLocals, ComposeUiNode.Companion.e)
            val rowSetKeyHash = ComposeUiNode.Companion.i
            if (composer.f() || composer.z() != rowKeyHash) {
                LayoutHelpers.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
            }
            LayoutHelpers.invokeMaterializer(
                0,
                rowMaterializer,
                SkippableUpdater<ComposeUiNode>(composer),
                composer,
                2058660585,
            )
            // Icon tint, label weight and label color all follow one test: whether COMIC is the
            // selected tab. Keep the three branches in agreement.
            val painter = PainterResources_androidKt.a(R.drawable.icon_book_gray_16px, composer)
            val comic = ContentKindAlt.COMIC
            val filter: BlendModeColorFilter
            if (tab == comic) {
                composer.y(-1938057338)
                filter = ColorFilter.Companion.a(
                    5,
                    ColorResources_androidKt.a(R.color.titleDetailTabTextSelected, composer),
                )
                composer.K()
            } else {
                composer.y(-1938057196)
                filter = ColorFilter.Companion.a(
                    5,
                    ColorResources_androidKt.a(R.color.titleDetailTabTextUnSelected, composer),
                )
                composer.K()
            }
            // The icon is drawn at 16, the same size as the 16px drawable, so it is not rescaled.
            ImageKt.a(painter, null, SizeKt.k(base, 16f), null, null, 0.0f, filter, composer, 440, 56)
            // A horizontal gap of 6 separates the icon from the label. The badge uses a gap of 3.
            SpacerKt.a(composer, PaddingKt.i(base, 6f, 0.0f, 0.0f, 0.0f, 14))
            val label = StringResources_androidKt.a(R.string.title_detail_tab_comic, composer)
            // The selected comic tab gets the heavier weight, so the label changes width when
            // selection moves.
            val weight = if (tab == comic) FontWeight.Bold else FontWeight.Medium
            val fontSize = TextUnits.toSp(12, composer)
            val color: Long
            if (tab == comic) {
                composer.y(-1938056407)
                color = ColorResources_androidKt.a(R.color.titleDetailTabTextSelected, composer)
                composer.K()
            } else {
                composer.y(-1938056323)
                color = ColorResources_androidKt.a(R.color.titleDetailTabTextUnSelected, composer)
                composer.K()
            }
            StyledText(
                label, null, color, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131026,
            )
            composer.y(-1799966236)
            val blockPositions: Map<*, *> = ImageUtils.blockPositions
            val titleId = title.titleId
            // A missing publish date becomes an empty string. The badge block runs only when
            // parsing gives a date, so titles without one never show a badge.
            val publishedDate = title.latestComicPublishedDate ?: ""
            val latestDate = DateUtility.parseDate(publishedDate)
            if (latestDate != null) {
                // At least one episode must carry this title's id. An empty or unrelated episode
                // list hides the badge.
                val matchingEpisodes = episodes.filter { it.titleId == titleId }
                if (matchingEpisodes.isNotEmpty()) {
                    val calendar = Calendar.getInstance()
                    calendar.time = Date()
                    calendar.add(Calendar.MONTH, 1)
                    val time = calendar.time
                    if (time >= Date()) {
                        // Only the first read status for this title counts. Any later duplicates
                        // are ignored, and no status means no badge.
                        val readStatus = readStatuses.firstOrNull { it.titleId == titleId }
                        if (readStatus != null) {
                            val lastReadDate = readStatus.lastReadDate
                            // Badge when the latest comic is newer than the stored date
                            if (lastReadDate != null && lastReadDate < latestDate) {
                                // The badge is only laid out when every check above passes.
                                // Otherwise the row holds just the icon and label.
                                SpacerKt.a(composer, PaddingKt.i(base, 3f, 0.0f, 0.0f, 0.0f, 14))
                                val columnArrangement = Arrangement.Top
                                val columnModifier = SizeKt.c(base, 1.0f)
                                composer.y(-483455358)
                                val columnPolicy = ColumnKt.a(columnArrangement, Alignment.Start, composer)
                                composer.y(-1323940314)
                                val columnKeyHash = composer.H()
                                val columnLocals = composer.q()
                                val columnConstructor = ComposeUiNode.Companion.b
                                val columnMaterializer = LayoutKt.c(columnModifier)
                                if (composer.k() == null) {
                                    ComposablesKt.a()
                                    throw NullPointerException()
                                }
                                composer.E()
                                if (composer.f()) {
                                    composer.n(columnConstructor)
                                } else {
                                    composer.r()
                                }
                                Updater.b(composer, columnPolicy, ComposeUiNode.Companion.f)
                                Updater.b(composer, columnLocals, ComposeUiNode.Companion.e)
                                val columnSetKeyHash = ComposeUiNode.Companion.i
                                if (composer.f() || composer.z() != columnKeyHash) {
                                    LayoutHelpers.setCompositeKeyHash(
                                        columnKeyHash,
                                        composer,
                                        columnKeyHash,
                                        columnSetKeyHash,
                                    )
                                }
                                LayoutHelpers.invokeMaterializer(
                                    0,
                                    columnMaterializer,
                                    SkippableUpdater<ComposeUiNode>(composer),
                                    composer,
                                    2058660585,
                                )
                                // The badge is drawn inside a column that fills the row's height,
                                // with alignment m.
                                updateBadgeTab(0, composer)
                                composer.K()
                                composer.u()
                                composer.K()
                                composer.K()
                            }
                        }
                    }
                }
            }
            composer.K()
            composer.K()
            composer.u()
            composer.K()
            composer.K()
        }
    }
}
