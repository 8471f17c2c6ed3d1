/*
 * A favorite-title entry in which purchase status and title ID are required, while four update and
 * recovery timestamps are optional strings that default to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class TopFavoriteTitle(
        @Json(name = "purchase_status")
        val purchaseStatus: Int,
        @Json(name = "title_id")
        /**
         * タイトルID
         */
        val titleId: Int,
        @Json(name = "free_episode_updated")
        /**
         * 無料話の最終更新日時
         */
        val freeEpisodeUpdated: String? = null,
        @Json(name = "paid_episode_updated")
        /**
         * 有料話の最終更新日時
         */
        val paidEpisodeUpdated: String? = null,
        @Json(name = "ticket_recover_time")
        /**
         * チケットが復活する時間
         */
        val ticketRecoverTime: String? = null,
        @Json(name = "latest_comic_published_date")
        val latestComicPublishedDate: String? = null)
