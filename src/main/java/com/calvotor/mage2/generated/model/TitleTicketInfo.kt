package com.calvotor.mage2.generated.model

import t6.k_2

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

    @k_2(name = "max_ticket_num")
    val maxTicketNum: Int,

    @k_2(name = "next_ticket_recover_second")
    val nextTicketRecoverSecond: Int,

    @k_2(name = "own_ticket_num")
    val ownTicketNum: Int,

    @k_2(name = "recover_second")
    val recoverSecond: Int,

    @k_2(name = "rental_second")
    val rentalSecond: Int,

    @k_2(name = "ticket_type")
    val ticketType: Int,

    @k_2(name = "ticket_version")
    val ticketVersion: Int,

    @k_2(name = "finish_time")
    val finishTime: String? = null

)
