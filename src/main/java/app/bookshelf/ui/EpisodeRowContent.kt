/*
 * Both public constructors feed the private one, which keeps the payload untyped in item. invoke
 * casts item back to the type that its variant expects.
 */
package app.bookshelf.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.EpisodeBadges
import app.viewer.lastpage.FabHolder
import com.calvotor.mage2.generated.model.Episode
import download.DownloadProgress

/**
 * 再コンポーズ時に、variant に応じた Composable を同じ引数で呼び直す
 * （0: ダウンロード進捗、1: FabHolder、それ以外: エピソードバッジ）
 */
class EpisodeRowContent private constructor(
    private val variant: Int,
    private val isMagazine: Boolean,
    private val number: Int,
    private val item: Any?,
    private val modifier: Modifier
) {
    /**
     * Fixes variant at 1 and stores onClick as item for the floating button.
     */
    constructor(number: Int, modifier: Modifier, onClick: () -> Unit, isMagazine: Boolean) :
        this(1, isMagazine, number, onClick, modifier)

    /**
     * The caller picks variant and must pass a matching item: a DownloadProgress for 0, or an
     * Episode for any value other than 0 or 1. number stays 0 because only the button uses it.
     */
    constructor(item: Any?, modifier: Modifier, isMagazine: Boolean, variant: Int) :
        this(variant, isMagazine, 0, item, modifier)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> DownloadStatusIcons.DownloadProgressStatus(item as DownloadProgress, modifier, isMagazine)
            1 -> FabHolder.FloatingButton(isMagazine, number, item as () -> Unit, modifier)
            else -> EpisodeBadges.EpisodeBadge(
                modifier = modifier,
                episode = item as Episode,
                isMagazine = isMagazine
            )
        }
    }
}
