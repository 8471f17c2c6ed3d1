/*
 * Turns one API result into the value a screen shows, with the branch chosen by the type number
 * fixed at construction. Most branches cast the input to a Resource of a generated model and pick
 * out its data or one field. Several branches read a GetShopListResponse directly, and a few build
 * a Pair of two values. It implements both the androidx Function and a Kotlin function type, so
 * either kind of caller can use the same mapper.
 */
package app.viewmodel

import androidx.arch.core.util.Function
import app.comic.model.ChargeInfo
import app.comic.model.ConsentResponse
import app.state.Resource
import app.util.CollectionUtils
import com.calvotor.mage2.app.MageApplication
import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Account
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikeNoticeResponse
import com.calvotor.mage2.generated.model.GetNoticeViewResponse
import com.calvotor.mage2.generated.model.GetProfileIconListResponse
import com.calvotor.mage2.generated.model.GetRecommendTitleListResponse
import com.calvotor.mage2.generated.model.GetShopListResponse
import com.calvotor.mage2.generated.model.GetTitleWeeklyResponse
import com.calvotor.mage2.generated.model.GetUnreadNoticeResponse
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket

/**
 * APIレスポンスに対して画面表示に必要な加工をする
 */
class ResponseMapper(private val type : Int) : Function<Any?, Any?>, (Any?) -> Any? {

    /**
     * Kotlin callers reach the same switch through apply.
     */
    override fun invoke(input: Any?): Any? = apply(input)

    override fun apply(input : Any?) : Any? {

        // The input must have the type that its branch casts to; otherwise the cast throws
        // ClassCastException.
        when (type) {
            0 -> { // ユーザーの同意
                val resource = input as Resource<Account>
                val account = resource.data
                // A null account, or a code with no matching ConsentResponse, makes the result
                // null, and that falls back to ACCEPT.
                val result = EnumUtils.fromCode(account?.isDisplayCountry,
                    ConsentResponse.values())
                return result ?: ConsentResponse.ACCEPT
            }
            1 -> { // メールアドレス
                val resource = input as Resource<Account>
                val account = resource.data
                return account?.email
            }
            2 -> { // 無料か否か
                val chargeInfo = input as ChargeInfo
                // Here the input is a bare ChargeInfo, while branch 17 expects one wrapped in a
                // Resource.
                return chargeInfo.isFree
            }
            3 -> { // おすすめ作品
                val resource = input as Resource<GetRecommendTitleListResponse>
                val result = resource.data
                // A missing response or title list gives null, not an empty list.
                val list = result?.titleList?.let {
                    CollectionUtils.asList(it)
                }
                return list
            }
            4 -> { // ポイントセール情報
                val resource = input as Resource<Point>
                val sale = resource.data
                // A missing sale text or finish time becomes an empty string, so both parts of the
                // Pair are non-null.
                val value = sale?.pointSaleText ?: ""
                val endTime = resource.data?.pointSaleFinishDatetime ?: ""
                return Pair(value, endTime)
            }
            5 -> { // 未読お知らせ件数
                val response = input as GetUnreadNoticeResponse
                // Unlike most branches, the input here is the response itself, not a Resource.
                return response.number
            }
            6 -> { // エピソードコメントのいいね通知
                val response = input as GetEpisodeCommentLikeNoticeResponse?
                val time = response?.latestLikeTime
                // The first part is always true. The time is null when the response or its time is
                // missing.
                return Pair(true, time)
            }
            7 -> { // マイページ情報
                val resource = input as Resource<Account>
                val result = resource.data
                // Without an account nickname, the localized default nickname is used. A missing
                // icon URL becomes an empty string.
                val nickname = result?.nickname ?: MageApplication.getInstance().resources.getString(
                    R.string.my_page_top_default_nickname)
                val iconImageUrl = resource.data?.iconImageUrl ?: ""
                return Pair(nickname, iconImageUrl)
            }
            8 -> { // マイポイント
                val resource = input as Resource<Point>
                return resource.data
            }
            9 -> { // マイチケット
                val resource = input as Resource<Ticket>
                return resource.data
            }
            10 -> { // お知らせ
                val resource = input as Resource<GetNoticeViewResponse>
                return resource.data
            }
            11 -> { // ポイント情報
                val resource = input as Resource<Point>
                return resource.data
            }
            12 -> { // チケット情報
                val resource = input as Resource<Ticket>
                return resource.data
            }
            13 -> { //プロフィールアイコン一覧
                val resource = input  as Resource<GetProfileIconListResponse>
                return resource.data
            }
            14 -> { // 曜日別作品一覧
                val resource = input  as Resource<GetTitleWeeklyResponse>
                return resource.data
            }
            15 -> { // 曜日別作品一覧
                // Maps exactly as branch 14 does.
                val resource = input  as Resource<GetTitleWeeklyResponse>
                return resource.data
            }
            16 -> { //サブスクライブ状態
                val resource = input  as Resource<ChargeInfo>
                // Null when the resource has no data.
                return resource.data?.isSubscribed
            }
            17 -> { // 無料か否か
                val resource = input as Resource<ChargeInfo>
                return resource.data?.isFree
            }
            18 -> {
                val resource = input as Resource<Long?>
                return resource.data
            }
            19 -> { // ポイント合計
                val resource = input as Resource<Point>
                // Missing parts count as 0, so paid 120 and free 30 give 150, and no data at all
                // gives 0.
                return (resource.data?.paidPoint ?: 0) + (resource.data?.freePoint ?: 0)
            }
            20 -> { // ポイントメニュー
                val response = input as GetShopListResponse
                return CollectionUtils.asList(response.pointAssetList)
            }
            21 -> { // ポイントバック
                val response = input as GetShopListResponse
                return CollectionUtils.asList(response.pointSale.bonusPointList)
            }
            22 -> { // セール種別とポイントアセット種別
                val response = input as GetShopListResponse
                val type = response.pointSale.type
                val bookPointAmount = response.pointAssetType
                // This is the same pair that unmatched types produce at the end.
                return Pair(type, bookPointAmount)
            }
            23 -> { // ボーナスエピソード一覧
                val response = input as GetShopListResponse
                return CollectionUtils.asList(response.bonusEpisodeList)
            }
            24 -> { // ミニゲーム画像
                val response = input as GetShopListResponse
                val noahUrl = response.minigameImageUrl
                val descriptionUrl = response.minigameDialogImageUrl
                // The second part is the same dialog URL that branch 25 returns on its own.
                return Pair(noahUrl, descriptionUrl)
            }
            25 -> { // ミニゲームダイアログ画像
                val response = input as GetShopListResponse
                return response.minigameDialogImageUrl
            }
            26 -> { // ノアウエブ
                val response = input as GetShopListResponse
                // Only a flag value of exactly 1 gives true.
                val updateNoahPRUrl = response.isDisplayNoahweb == 1
                val descriptionNoahPRUrl = response.noahImageUrl
                return Pair(updateNoahPRUrl, descriptionNoahPRUrl)
            }
            27 -> { // ポイントセール画像
                val response = input as GetShopListResponse
                // A missing sale image URL becomes an empty string.
                return response.pointSale.imageUrl ?: ""
            }
            28 -> { // ポイント合計
                val resource = input as Resource<Point>
                // Same sum as branch 19.
                return (resource.data?.paidPoint ?: 0) + (resource.data?.freePoint ?: 0)
            }
        }
        // Any type outside 0 to 28 lands here and must receive a GetShopListResponse. It returns
        // the sale type and point asset type, as branch 22 does.
        val response = input as GetShopListResponse
        return Pair(response.pointSale.type, response.pointAssetType)
    }

}
