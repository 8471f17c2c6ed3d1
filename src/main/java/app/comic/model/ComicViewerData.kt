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
    comicName: String,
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
)
