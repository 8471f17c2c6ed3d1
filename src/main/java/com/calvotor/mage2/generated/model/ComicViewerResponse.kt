/*
 * Holds the parsed result of a comic viewer request. Each constructor property is bound by its
 * @Json annotation to a snake_case key in the payload, so renaming a Kotlin property leaves the
 * key it reads unchanged, while editing the name string changes it. The first fourteen properties
 * are non-null with no default and cover the comic's identity, the advertisement flags, the page
 * list, the error message, the response code and the status. Every later property is nullable and
 * defaults to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The view_still_advertisement, view_video_advertisement and has_blank_page flags are typed Int
 * rather than Boolean, so callers compare them against numbers. pageList, contentsList, both
 * advertisement lists and both ID lists are arrays, so the data class's generated equals and
 * hashCode compare them by reference. Two responses decoded from identical JSON are therefore
 * unequal unless they hold the same array objects. copy() shares those arrays rather than
 * duplicating them.
 */
data class ComicViewerResponse(
    /** 作品ID */
    @Json(name = "comic_id") val comicId: Int,
    /** 作品のタイトルID */
    @Json(name = "title_id") val titleId: Int,
    /** 作品名 */
    @Json(name = "comic_name") val comicName: String,
    /** 巻数情報 */
    @Json(name = "volume") val volume: String,
    /** 公開順 */
    @Json(name = "published_order") val publishedOrder: Int,
    /** 静止画広告を表示するかどうか */
    @Json(name = "view_still_advertisement") val viewStillAdvertisement: Int,
    /** 静止画広告の背景画像URL（縦向き・横向き） */
    @Json(name= "still_advertisement_background_portrait_image_url") val stillAdvertisementBackgroundPortraitImageUrl: String,
    @Json(name= "still_advertisement_background_landscape_image_url") val stillAdvertisementBackgroundLandscapeImageUrl: String,
    /** 動画広告を表示するかどうか */
    @Json(name = "view_video_advertisement") val viewVideoAdvertisement: Int,
    /** 作品のページリスト */
    @Json(name = "page_list") val pageList: Array<ComicPage>,
    /** 白紙のページがあるか */
    @Json(name= "has_blank_page") val hasBlankPage: Int,
    /** エラーメッセージ */
    @Json(name = "error_message") val errorMessage: String,
    /** レスポンスコード */
    @Json(name = "response_code") val responseCode: Int,
    /** ステータス */
    @Json(name = "status") val status: String,
    /** 作品の表紙画像へのURL */
    @Json(name = "cover_image_url") val coverImageUrl: String? = null,
    /** ポイント */
    @Json(name = "point") val point: Int? = null,
    /** 割引ポイント */
    @Json(name= "discount_point") val discountPoint: Int? = null,
    /** キャンペーン文言 */
    @Json(name= "campaign_text") val campaignText: String? = null,
    /** 前の作品のID */
    @Json(name = "prev_comic_id") val prevComicId: Int? = null,
    /** 次の作品のID */
    @Json(name = "next_comic_id") val nextComicId: Int? = null,
    /** 次の作品の名前 */
    @Json(name = "next_comic_name") val nextComicName: String? = null,
    /** 次の作品の表紙画像へのURL */
    @Json(name = "next_cover_image_url") val nextCoverImageUrl: String? = null,
    /** 次のエピソードのID */
    @Json(name = "next_episode_id") val nextEpisodeId: Int? = null,
    /** 次のエピソード名 */
    @Json(name = "next_episode_name") val nextEpisodeName: String? = null,
    /** 次のエピソードのサムネイル画像URL */
    @Json(name = "next_episode_thumbnail_image_url") val nextEpisodeThumbnailImageUrl: String? = null,
    /** タイトルの共有情報 */
    @Json(name = "title_share_ret") val titleShareRet: TitleShare? = null,
    /** コンテンツリスト */
    @Json(name = "contents_list") val contentsList: Array<ComicContents>? = null,
    /** 広告リスト */
    @Json(name = "advertisement_list") val advertisementList: Array<Advertisement>? = null,
    /** Top広告リスト */
    @Json(name = "top_advertisement_list") val topAdvertisementList: Array<Advertisement>? = null,
    /** お気に入り状態 */
    @Json(name = "favorite_status") val favoriteStatus: Int? = null,
    /** マガジンカテゴリID */
    @Json(name= "magazine_category_id") val magazineCategoryId: Int? = null,
    /** 公開カテゴリ */
    @Json(name = "publish_category") val publishCategory: Int? = null,
    /** 区分IDリスト */
    @Json(name = "descriptor_id_list") val descriptorIdList: Array<Int>? = null,
    /** 閲覧期限 */
    @Json(name = "viewer_expired") val viewerExpired: String? = null,
    /** 閲覧期限（秒） */
    @Json(name = "viewer_expired_second") val viewerExpiredSecond: Int? = null,
    /** タイトルに紐づくタグIDリスト */
    @Json(name = "title_tag_id_list") val titleTagIdList: Array<Int>? = null
)
