package app.comic.model

import com.calvotor.mage2.generated.model.Advertisement
import com.calvotor.mage2.generated.model.ComicContents
import com.calvotor.mage2.generated.model.ComicPage
import com.calvotor.mage2.generated.model.TitleShare

/**
 * 1話読むに含まれる情報
 *
 * @property titleId 作品ID
 * @property episodeId エピソードID
 * @param comicName 作品名
 * @param volume 話名
 * @property stillAdvertisementBackgroundPortraitImageUrl 静止画広告最後の縦画像
 * @property pageCount ページ数
 * @property pageList ページリスト
 * @property genreIds ジャンルID
 * @property tagIds タグID
 */
class ComicViewerData(
    val titleId: Int,
    val episodeId: Int,
    val comicName: String,
    volume: String,
    val episodeNumber: Int,
    val stillAdvertisementBackgroundPortraitImageUrl: String,
    val stillAdvertisementBackgroundLandscapeImageUrl: String,
    val pageCount: Int,
    val pageList: Array<ComicPage>,
    val bookmarkPage: Int,
    errorMessage: String,
    status: String,
    val episodeTitle: String?,
    val nextEpisodeId: Int?,
    val prevEpisodeId: Int?,
    val nextEpisodeTitle: String?,
    val rentalPeriod: Int?,
    val quantity: Int?,
    val permalink: String?,
    val publishedDate: String?,
    val viewCountTotal: Int?,
    val breadcrumbTitleName: String?,
    val breadcrumbVolumeName: String?,
    val titleShare: TitleShare?,
    val advertisementContent: Array<ComicContents>?,
    val advertisements: Array<Advertisement>?,
    val advertisementsEpReadEnd: Array<Advertisement>?,
    val viewState: FavoriteState?,
    val magazineCategory: Int?,
    val publishCategory: Int?,
    val genreIds: Array<Int>?,
    val tagIds: Array<Int>?
) {
    // A comic volume's neighbours, in the slots that ViewerBinding.createViewerState fills from
    // the comic viewer response: the next volume (next_comic_id, next_comic_name), the previous
    // one (prev_comic_id) and the serial's episode that follows the volume (next_episode_id).
    val nextTitleId: Int? get() = quantity
    val nextLabel: String? get() = permalink
    val secondTitleId: Int? get() = rentalPeriod
    val linkOriginalTitleId: Int? get() = viewCountTotal
}
