package app.evdanor

import androidx.compose.foundation.lazy.LazyListState
import com.calvotor.mage2.generated.model.Episode

suspend fun scrollToEpisode(
    scrollEpisodeId: Int?,
    episodeMap: Map<String?, List<Episode>>,
    listState: LazyListState
) {
    // A null id leaves the scroll position unchanged. An id that matches no episode scrolls to
    // item 0.
    scrollEpisodeId?.let { episodeId ->
        // Each volume takes one header item followed by its episodes, except a lone volume with a
        // null key, which is listed without a header.
        var globalIndex = 0
        var itemCount = 0
        var found = false

        for ((volume, list) in episodeMap) {
            if (volume != null || episodeMap.size > 1) itemCount++
            if (found) continue
            for (episode in list) {
                if (episode.episodeId == episodeId) {
                    // With volumes A [e1, e2] and B [e3], e3 is at index 4: header A, e1, e2,
                    // header B.
                    globalIndex = itemCount
                    found = true
                    break
                }
                itemCount++
            }
        }
        listState.scrollToItem(globalIndex)
    }
}
