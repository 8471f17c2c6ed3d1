package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * チケット情報
 *
 * @param maxTicketNum チケット保有上限
 * @param nextTicketRecoverSecond チケット回復までの残り時間（秒）
 * @param ownTicketNum 保有チケット数
 * @param recoverSecond チケット回復時間（秒）
 * @param rentalSecond レンタル時間（秒）
 * @param ticketType チケットの種類
 * @param ticketVersion チケットのバージョン
 * @param finishTime 終了時刻
 */
data class TitleTicketInfo (

    @Json(name = "max_ticket_num")
    val maxTicketNum: Int,

    @Json(name = "next_ticket_recover_second")
    val nextTicketRecoverSecond: Int,

    @Json(name = "own_ticket_num")
    val ownTicketNum: Int,

    @Json(name = "recover_second")
    val recoverSecond: Int,

    @Json(name = "rental_second")
    val rentalSecond: Int,

    @Json(name = "ticket_type")
    val ticketType: Int,

    @Json(name = "ticket_version")
    val ticketVersion: Int,

    @Json(name = "finish_time")
    val finishTime: String? = null

)
