package app.comic.model

import com.calvotor.mage2.generated.model.Advertisement

/**
 * 動画広告までに必要な項目
 *
 * @property episodeId 次のエピソードID
 * @property comicId 次の巻ID
 * @property stillAdvertisements 静止画リスト
 * @property isRental レンタルか
 * @property isPurchased 購入済みか
 * @property ticketCount 所持鍵数
 * @property pointBalance 所持ポイント
 * @property stillAdvertisementBackgroundPortraitImageUrl 静止画広告最後の縦画像
 * @property stillAdvertisementBackgroundLandscapeImageUrl 静止画広告最後の横画像
 * @property viewStillAdvertisement 静止画広告を全て読んだか
 * @property viewVideoAdvertisement 動画広告を見たか
 * @property videoAdvertisements 動画広告リスト
 * @property rentalLimit レンタル上限
 * @property expiryText 有効期限テキスト
 * @property periodDays 有効期限(日数)
 * @property remainingCount 残作品数
 * @property statusText ステータステキスト
 */
class AdvertisementBundle(
    val episodeId: Int?,
    val comicId: Int?,
    val stillAdvertisements: Array<Advertisement>?,
    val isRental: Boolean,
    val isPurchased: Boolean,
    val ticketCount: Int?,
    val pointBalance: Int?,
    val stillAdvertisementBackgroundPortraitImageUrl: String,
    val stillAdvertisementBackgroundLandscapeImageUrl: String,
    val viewStillAdvertisement: ViewState,
    val viewVideoAdvertisement: ViewState,
    val videoAdvertisements: Array<Advertisement>?,
    val rentalLimit: Int?,
    val expiryText: String?,
    val periodDays: Int?,
    val remainingCount: Int?,
    val statusText: String?,
    val viewerStatus: FavoriteState?
) {
    /**
     * An episode's bundle, with no next-comic id or status arguments: comicId is set to 0 rather
     * than null, and expiryText, periodDays, remainingCount, statusText and viewerStatus are all
     * set to null. The other twelve arguments pass through unchanged in the primary constructor's
     * order.
     */
    constructor(
        episodeId: Int?,
        stillAdvertisements: Array<Advertisement>?,
        isRental: Boolean,
        isPurchased: Boolean,
        ticketCount: Int?,
        pointBalance: Int?,
        stillAdvertisementBackgroundPortraitImageUrl: String,
        stillAdvertisementBackgroundLandscapeImageUrl: String,
        viewStillAdvertisement: ViewState,
        viewVideoAdvertisement: ViewState,
        videoAdvertisements: Array<Advertisement>?,
        rentalLimit: Int?
    ) : this(
        episodeId,
        0,
        stillAdvertisements,
        isRental,
        isPurchased,
        ticketCount,
        pointBalance,
        stillAdvertisementBackgroundPortraitImageUrl,
        stillAdvertisementBackgroundLandscapeImageUrl,
        viewStillAdvertisement,
        viewVideoAdvertisement,
        videoAdvertisements,
        rentalLimit,
        null,
        null,
        null,
        null,
        null
    )
}
