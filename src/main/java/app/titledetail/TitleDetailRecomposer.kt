/*
 * Passes every argument, in the same order, straight to TitleDetailHeader and adds no logic or
 * state of its own. Unlike TitleDetailHeader, modifier has no default here, so each caller must
 * supply one.
 */
package app.titledetail

import app.magazine.ui.ComicItemData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import app.comic.model.FavoriteState

import com.calvotor.mage2.generated.model.Title

@Composable
fun TitleDetailRecomposer(
    title: Title,
    badgeCount: Int?,
    status: FavoriteState?,
    genreList: ComicItemData,
    onStatusClick: () -> Unit,
    onTitleClick: () -> Unit,
    onAuthorClick: () -> Unit,
    genreItemContent: (Int, String) -> Unit,
    bannerPositionCallback: (LayoutCoordinates) -> Unit,
    headerPositionCallback: (LayoutCoordinates) -> Unit,
    modifier: Modifier
) {
    TitleDetailHeader(
        title, badgeCount, status, genreList,
        onStatusClick, onTitleClick, onAuthorClick,
        genreItemContent, bannerPositionCallback, headerPositionCallback,
        modifier
    )
}
