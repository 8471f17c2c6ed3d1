/*
 * Holds what the last-page holder binds, as view type 3. The next episode, next comic and share
 * info are vars, so they can be filled in after the item is built.
 */
package app.viewer.model

import app.comic.model.AdvertisementBundle
import app.comic.model.FavoriteShareInfo
import app.comic.model.FavoriteState
import app.comic.model.NextComic
import app.comic.model.NextEpisode
import app.comic.model.ToggleState

/** The last page: what comes next, the title's favorite and share state. */
class LastPageItem(
    position: Int,
    val isComic: Boolean,
    val isLastPage: Boolean,
    val toggleState: ToggleState?,
    val isTrial: Boolean,
    var nextEpisode: NextEpisode?,
    var nextComic: NextComic?,
    var pageInfo: FavoriteShareInfo?,
    val episodeDetail: AdvertisementBundle?
) : ViewerListItem(3, position) {
    /**
     * This is copied from pageInfo once, at construction. Assigning pageInfo later leaves
     * favoriteStatus unchanged, so it has to be set as well.
     */
    var favoriteStatus: FavoriteState? = pageInfo?.favoriteStatus
}
