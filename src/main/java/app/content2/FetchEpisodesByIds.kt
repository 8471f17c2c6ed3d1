/*
 * A suspending extension on ContentLoader that passes ids and forceMaster to fetchRemote
 * unchanged.
 */
package app.content2

import app.comic.model.ForceMasterMode
import app.content.ContentLoader

suspend fun ContentLoader.fetchEpisodesByIds(ids: IntArray, forceMaster: ForceMasterMode): Any? {
    return fetchRemote(ids, forceMaster)
}
