/*
 * Renders one volume's header row in a lazy list, with a 40 dp gap above all but the map's first
 * volume, and clicks forwarded only while the item is selected.
 */
package app.evdanor

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.generated.model.Episode
import java.util.LinkedHashMap

@Composable
fun LazyItemScope.EpisodeVolumeItem(
    comicVolumeToEpisodeMap: LinkedHashMap<String?, List<Episode>>,
    volumeEntry: Map.Entry<String?, List<Episode>>,
    isSelected: Boolean,
    clickHandler: EpisodeSelectionHandler?,
    isHighlighted: Boolean
) {
    // first() throws on an empty map, so the map must hold at least one volume.
    val firstKey = comicVolumeToEpisodeMap.keys.first()
    if (firstKey != volumeEntry.key) {
        Spacer(modifier = Modifier.height(40.dp))
    }
    val volumeTitle = volumeEntry.key
    // Unselected items get a null handler, so the lambda passed below ignores clicks.
    val onClickHandler = if (isSelected) {
        clickHandler
    } else {
        null
    }
    EpisodeHeader(
        volumeTitle,
        isHighlighted,
        isSelected,
        { volume -> onClickHandler?.invoke(volume) },
        Modifier
    )
}
