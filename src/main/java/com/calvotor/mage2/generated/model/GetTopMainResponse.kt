package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * トップ画面
 * 
 *
 * @param bannerLargeIdList 大バナーID一覧
 * @param bannerList バナーリスト
 * @param bannerMagazineIdList マガジンバナーID一覧
 * @param bannerMediumIdList 中バナーID一覧
 * @param blockList ブロックリスト
 * @param bonusEpisodeList ボーナスエピソードリスト
 * @param episodeList エピソードリスト
 * @param eventIdList イベントID一覧
 * @param eventList イベントリスト
 * @param minigame ミニゲーム 
 * @param noahImageUrl Noahの画像URL
 * @param isDisplayNoahweb Noahweb表示フラグ
 * @param titleList タイトルリスト
 * @param todayTitleIdList 本日のタイトルID一覧
 * @param errorMessage ja: エラーメッセージ
 * @param responseCode ja: レスポンスコード
 * @param status ステータス
 * @param unreceivedLotteryCampaignId ja:未受取の宝くじエントリー のキャンペーンID
 * @param comicReservationList ja: コミック予約リスト
 * @param minigameIntroImageUrl ja: プレイ前画像 URL
 * @param minigameResultImageUrl ja: プレイ後画像。 URL
 */


data class GetTopMainResponse (

    /* 大バナーID一覧 */
    @Json(name = "banner_large_id_list")
    val bannerLargeIdList: Array<Int?>,

    /* バナーリスト */
    @Json(name = "banner_list")
    val bannerList: Array<Banner>,

    /* マガジンバナーID一覧 */
    @Json(name = "banner_magazine_id_list")
    val bannerMagazineIdList: Array<Int?>,

    /* 中バナーID一覧 */
    @Json(name = "banner_medium_id_list")
    val bannerMediumIdList: Array<Int?>,

    /* ブロックリスト */
    @Json(name = "block_list")
    val blockList: GetTopMainResponseBlockList,

    /* ボーナスエピソードリスト */
    @Json(name = "bonus_episode_list")
    val bonusEpisodeList: Array<BonusEpisode>,

    /* エピソードリスト */
    @Json(name = "episode_list")
    val episodeList: Array<Episode>,

    /* イベントID一覧 */
    @Json(name = "event_id_list")
    val eventIdList: Array<Int?>,

    /* イベントリスト */
    @Json(name = "event_list")
    val eventList: Array<EventInfo>,

    /* ミニゲーム  */
    @Json(name = "minigame")
    val minigame: Minigame,

    /* Noahの画像URL */
    @Json(name = "noah_image_url")
    val noahImageUrl: String,

    /* Noahweb表示フラグ */
    @Json(name = "is_display_noahweb")
    val isDisplayNoahweb: Int,

    /* タイトルリスト */
    @Json(name = "title_list")
    val titleList: Array<Title>,

    /* 本日のタイトルID一覧 */
    @Json(name = "today_title_id_list")
    val todayTitleIdList: Array<Int?>,

    /* ja: エラーメッセージ */
    @Json(name = "error_message")
    val errorMessage: String,

    /* ja: レスポンスコード */
    @Json(name = "response_code")
    val responseCode: Int,

    /* ステータス */
    @Json(name = "status")
    val status: String,

    /* ja:未受取の宝くじエントリー のキャンペーンID */
    @Json(name = "unreceived_lottery_campaign_id")
    val unreceivedLotteryCampaignId: Int? = null,

    /* ja: コミック予約リスト */
    @Json(name = "comic_reservation_list")
    val comicReservationList: Array<ComicReservation>? = null,

    /* ja: プレイ前画像 URL */
    @Json(name = "minigame_intro_image_url")
    val minigameIntroImageUrl: String? = null,

    /* ja: プレイ後画像。 URL */
    @Json(name = "minigame_result_image_url")
    val minigameResultImageUrl: String? = null

)
