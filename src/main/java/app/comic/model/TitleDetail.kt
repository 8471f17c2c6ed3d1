package app.comic.model

import com.calvotor.mage2.generated.model.Advertisement
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.TitleShare
import com.calvotor.mage2.generated.model.ViewerRecommendation
import java.util.Date

/**
 * タイトル詳細情報
 *
 * @property advertisementList 広告リスト
 * @property magazineId 雑誌ID
 * @property nextEpisodeId 次のエピソードID
 * @property applicationStatus 応援状態
 * @property favoriteCount お気に入り数
 * @property pageCount ページ数
 * @property pageList ページリスト
 * @property episodeList エピソードリスト
 * @property titleName タイトル名
 * @property magazines 掲載雑誌リスト
 * @property prevEpisodeId 前のエピソードID
 * @property episodeCommentCount エピソードのコメント数
 * @property enableEpisodeComment エピソードコメントの可否
 * @property volumeCount 巻数
 * @property stillAdvertisementBackgroundPortraitImageUrl 静止画広告最後の縦画像
 * @property stillAdvertisementBackgroundLandscapeImageUrl 静止画広告最後の横画像
 * @property totalEpisodes トータルエピソード数
 * @property titleShare タイトルシェア情報
 * @property bannerAdvertisements バナー広告リスト
 * @property magazineCategory マガジンカテゴリID
 * @property publishCategory 公開カテゴリ
 * @property tagIds タグID
 * @property publishedCount 掲載数
 * @property genreIds ジャンルID
 * @property publishedDate 閲覧期限
 * @property scrambleSeed ページ画像のスクランブルシード
 * @property recommendations ビューワー用おすすめリスト
 */
class TitleDetail(
    val advertisementList: Array<Advertisement>,
    val magazineId: Int?,
    val nextEpisodeId: Int?,
    val applicationStatus: Int,
    val favoriteCount: Int,
    val pageCount: Int,
    val pageList: Array<EpisodePage>,
    val episodeList: Array<Episode>,
    val titleName: String,
    val magazines: Array<Magazine>?,
    val prevEpisodeId: Int?,
    val episodeCommentCount: Int?,
    val enableEpisodeComment: Int?,
    val volumeCount: Int,
    val stillAdvertisementBackgroundPortraitImageUrl: String,
    val stillAdvertisementBackgroundLandscapeImageUrl: String,
    val totalEpisodes: Int,
    val titleShare: TitleShare?,
    val bannerAdvertisements: Array<Advertisement>?,
    val magazineCategory: Int?,
    val publishCategory: Int?,
    val tagIds: Array<Int>?,
    val publishedCount: Int?,
    val genreIds: Array<Int>?,
    val publishedDate: Date?,
    val scrambleSeed: Long?,
    val recommendations: Array<ViewerRecommendation>?
)
