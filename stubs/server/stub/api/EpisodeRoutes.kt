package stub.api

import com.calvotor.mage2.generated.model.*
import java.time.LocalDate
import java.time.LocalDateTime

private const val COMMENT_LIMIT = 280

/** Episodes: lists, status, buying, tickets, the viewer, video rewards, supports and comments. */
fun episodeEndpoints(s: StubState) = routes(
    "/episode/list" to (GetEpisodeListResponse::class by { r ->
        ok(GetEpisodeListResponse::class, "episode_list" to r.ints("episode_id_list").map { s.episode(s.catalogue.episode(it), r.userOrNull) })
    }),
    "/episode/status" to (GetEpisodeStatusResponse::class by { r ->
        val u = r.user
        val e = s.catalogue.episode(r.int("episode_id"))
        ok(
            GetEpisodeStatusResponse::class, "account_point" to u.point, "is_display_noahweb" to 0,
            "payment_list" to if (s.canRead(u, e)) emptyList() else listOf(obj(EpisodePayment::class, "point" to e.point, "type" to 1)),
            "ticket_info" to obj(
                TicketInfo::class,
                "premium_ticket_info" to obj(PremiumTicketInfo::class, "own_ticket_num" to u.premiumTickets, "rental_second" to RENTAL_SECONDS, "ticket_type" to PREMIUM_TICKET),
                "title_ticket_info" to if (!e.title.ticketEnabled) null else obj(
                    TitleTicketInfo::class, "own_ticket_num" to u.titleTicketsOf(e.title.id), "max_ticket_num" to 1, "recover_second" to 86400,
                    "rental_second" to RENTAL_SECONDS, "ticket_type" to TITLE_TICKET, "ticket_version" to 1,
                ),
            ),
            "episode_status_info" to obj(
                EpisodeStatusInfo::class, "badge" to s.badge(u, e), "episode_id" to e.id, "episode_name" to e.name, "point" to e.point,
                "short_introduction_text" to e.name, "ticket_rental_enabled" to if (e.title.ticketEnabled && e.point > 0) 1 else 0,
                "viewing_direction" to 1, "web_thumbnail_image_url" to s.image("episode/${e.id}/thumbnail"), "title_id" to e.title.id,
                "title_name" to e.title.name, "author_text" to e.title.author, "enable_episode_comment" to 1, "enable_video_episode" to 1,
                "support_status" to if (e.id in u.freeSupports) 2 else 1,
            ),
        )
    }),
    "/episode/paid" to (ExecEpisodePaidResponse::class by { r ->
        val u = r.user
        val e = s.catalogue.episode(r.int("episode_id"))
        if (s.badge(u, e) == 3) throw ApiError(Codes.ACCOUNT_HAS_EPISODE, "episode already bought")
        if (r.int("check_point") != e.point) throw ApiError(Codes.EPISODE_POINT_IS_NOT_SAME, "episode point changed")
        u.pay(e.point, e.name)
        u.boughtEpisodes += e.id
        ok(ExecEpisodePaidResponse::class, "account_point" to u.point, "paid_point" to e.point)
    }),
    "/episode/paid/bulk" to (ExecEpisodePaidBulkResponse::class by { r ->
        val u = r.user
        val wanted = r.ints("episode_id_list").map { s.catalogue.episode(it) }.filter { s.badge(u, it) == 1 }
        val total = wanted.sumOf { it.point }
        if (r.int("paid_point") != total) throw ApiError(Codes.EPISODE_POINT_IS_NOT_SAME, "episode points changed")
        u.pay(total, "${wanted.size} episodes")
        u.boughtEpisodes += wanted.map { it.id }
        // The title's point back: the rate of the highest spend reached, rounded up.
        val back = POINT_BACK_RATES.lastOrNull { total >= it.first }?.let { (total * it.second + 99) / 100 } ?: 0
        if (back > 0) u.earn(back, "Point back")
        ok(ExecEpisodePaidBulkResponse::class, "account_point" to u.point, "paid_point" to total, "earned_point_back" to back)
    }),
    "/episode/rental/ticket" to (ExecTicketRentalResponse::class by { r ->
        val u = r.user
        val e = s.catalogue.episode(r.int("episode_id"))
        if (s.canRead(u, e)) throw ApiError(Codes.ACCOUNT_HAS_EPISODE, "episode already readable")
        when (r.int("ticket_type")) {
            TITLE_TICKET -> {
                if (!e.title.ticketEnabled) throw ApiError(Codes.EPISODE_CAN_NOT_READ_TICKET, "no title ticket for this episode")
                if (u.titleTicketsOf(e.title.id) == 0) throw ApiError(Codes.ACCOUNT_TICKET_SHORTAGE, "no title ticket left")
                u.titleTickets[e.title.id] = u.titleTicketsOf(e.title.id) - 1
            }
            else -> {
                if (u.premiumTickets == 0) throw ApiError(Codes.ACCOUNT_TICKET_SHORTAGE, "no premium ticket left")
                u.premiumTickets--
            }
        }
        u.rentedEpisodes[e.id] = LocalDateTime.now().plusSeconds(RENTAL_SECONDS.toLong())
        u.ticketFlow.add(0, listOf("-1", now(), 2, e.name))
        ok(ExecTicketRentalResponse::class)
    }),
    "/episode/viewer" to (GetViewerResponse::class by { r ->
        val u = r.user
        val e = s.catalogue.episode(r.int("episode_id"))
        if (!s.canRead(u, e)) throw ApiError(Codes.EPISODE_UNPACHASED, "episode not bought")
        u.viewedEpisodes += e.id
        u.viewedTitles.remove(e.title.id)
        u.viewedTitles[e.title.id] = now()
        val eps = e.title.episodes
        val today = LocalDate.now()
        ok(
            GetViewerResponse::class, "episode_id" to e.id, "title_name" to e.title.name, "support_status" to if (e.id in u.freeSupports) 2 else 1,
            "enable_page_slider" to 1, "has_blank_page" to 0, "view_still_advertisement" to 0, "view_video_advertisement" to 0,
            "page_list" to (1..4).map { obj(EpisodePage::class, "image_url" to s.image("episode/${e.id}/page/$it"), "index" to it) },
            "episode_list" to eps.map { s.episode(it, u) }, "magazine_id" to e.magazineId,
            "next_episode_id" to eps.getOrNull(e.index)?.id, "prev_episode_id" to eps.getOrNull(e.index - 2)?.id,
            "enable_episode_comment" to 1, "episode_comment_count" to s.comments.count { it.episodeId == e.id },
            "title_share_ret" to s.share(e.title), "today_video_count" to (u.videoViews[today] ?: 0), "video_count_limit" to VIDEO_LIMIT,
            "favorite_score" to e.title.score, "publish_category" to 1,
            // The title's own still ad (a button to its page), shown after the episode's pages.
            "advertisement_list" to listOf(obj(
                Advertisement::class, "id" to 900 + e.title.id, "display_type" to 1, "button_text" to "Visit ${e.title.name}",
                "image_url" to s.image("ad/${900 + e.title.id}"), "url" to "${s.base}/ad/${900 + e.title.id}",
            )),
        )
    }),
    "/episode/viewer/lastpage" to (GetViewerLastpageResponse::class by { r ->
        // What the last page logs: the genres of the episode's title, as for a comic's last page.
        val e = s.catalogue.episode(r.int("episode_id"))
        if (!s.canRead(r.user, e)) throw ApiError(Codes.EPISODE_UNPACHASED, "episode not bought")
        ok(GetViewerLastpageResponse::class, "descriptor_id_list" to e.title.genreIds)
    }),
    "/episode/share" to (EpisodeShareResponse::class by { r ->
        val e = s.catalogue.episode(r.int("episode_id"))
        // The post's text ends with the episode's link, as the title's does (State.share).
        val url = "${s.base}/share/episode/${e.id}"
        ok(EpisodeShareResponse::class, "title_share_ret" to obj(
            TitleShare::class, "title_name" to e.title.name, "twitter_post_text" to "Reading ${e.name} $url", "url" to url,
        ))
    }),
    "/episode/viewer/finish" to (GetViewerFinishResponse::class by { r ->
        val u = r.user
        val e = s.catalogue.episode(r.int("episode_id"))
        // An episode read to its end for the first time earns the reading bonus.
        val bonus = if (u.finishedEpisodes.add(e.id)) FINISH_BONUS.also { u.earn(it, "Finished ${e.name}") } else null
        ok(
            GetViewerFinishResponse::class, "episode_id" to e.id, "title_id" to e.title.id, "favorite_status" to if (e.title.id in u.favorites) 2 else 1,
            "title_share_ret" to s.share(e.title), "view_finish_episode_count" to u.viewedEpisodes.size, "bonus_point" to bonus,
        )
    }),
    "/video/episode/start" to (VideoEpisodeStartResponse::class by { r ->
        if ((r.user.videoViews[LocalDate.now()] ?: 0) >= VIDEO_LIMIT) throw ApiError(Codes.VIDEO_EPISODE_OVER_LIMIT_PER_DAY, "no more videos today")
        s.catalogue.episode(r.int("episode_id"))
        ok(VideoEpisodeStartResponse::class)
    }),
    "/video/episode/finish" to (VideoEpisodeFinishResponse::class by { r ->
        // Watching a reward video opens one paid episode for the user, a few times a day.
        val u = r.user
        val e = s.catalogue.episode(r.int("episode_id"))
        val today = LocalDate.now()
        if ((u.videoViews[today] ?: 0) >= VIDEO_LIMIT) throw ApiError(Codes.VIDEO_EPISODE_OVER_LIMIT_PER_DAY, "no more videos today")
        u.videoViews[today] = (u.videoViews[today] ?: 0) + 1
        u.rentedEpisodes[e.id] = LocalDateTime.now().plusSeconds(RENTAL_SECONDS.toLong())
        ok(VideoEpisodeFinishResponse::class)
    }),
    "/support/free" to (ExecFreeSupportResponse::class by { r ->
        val u = r.user
        val t = s.catalogue.title(r.int("title_id"))
        val id = r.int("episode_id").takeIf { it > 0 } ?: t.episodes.first().id
        if (id in u.freeSupports) throw ApiError(Codes.ALREADY_FREE_SUPPORTED, "already supported")
        u.freeSupports += id
        ok(ExecFreeSupportResponse::class, "gain_support_score" to 1, "support_message" to obj(SupportMessage::class, "header" to "Thank you!", "body" to "Your support reached ${t.author}."))
    }),
    "/support/paid" to (ExecPaidSupportResponse::class by { r ->
        val u = r.user
        val t = s.catalogue.title(r.int("title_id"))
        val point = r.int("point").takeIf { it > 0 } ?: throw ApiError(Codes.REQUEST_PARAMETER_INVALID, "no point given")
        u.pay(point, "Support ${t.name}")
        ok(ExecPaidSupportResponse::class, "gain_support_score" to point, "support_message" to obj(SupportMessage::class, "header" to "Thank you!", "body" to "$point points reached ${t.author}."))
    }),

    "/episode/comment/list" to (GetEpisodeCommentListResponse::class by { r ->
        val ids = r.ints("comment_id_list").ifEmpty { r.ints("comment_ids") }
        ok(GetEpisodeCommentListResponse::class, "comment_list" to visibleComments(s, r).filter { ids.isEmpty() || it.id in ids }
            .sortedByDescending { it.likes.size }.let { r.page(it) }.map { comment(s, it, r.user) })
    }),
    "/episode/comment/latest" to (GetEpisodeCommentLatestResponse::class by { r ->
        val all = visibleComments(s, r).sortedByDescending { it.id }
        val size = 20
        val page = all.drop(r.int("page", 1).coerceAtLeast(1).minus(1) * size).take(size)
        ok(
            GetEpisodeCommentLatestResponse::class, "comment_list" to page.map { comment(s, it, r.user) },
            "next_comment_id" to all.getOrNull(all.indexOf(page.lastOrNull()) + 1)?.id,
        )
    }),
    "/episode/comment/likes" to (GetEpisodeCommentLikesIdsResponse::class by { r ->
        val episodeId = r.int("episode_id")
        ok(GetEpisodeCommentLikesIdsResponse::class, "like_comment_info_list" to s.comments.filter { it.episodeId == episodeId }.map {
            obj(EpisodeCommentLikeInfo::class, "comment_id" to it.id, "likes" to it.likes.size)
        })
    }),
    "/episode/comment/like/add" to (GetEpisodeCommentLikeResponse::class by { r ->
        val c = commentOf(s, r)
        c.likes += r.user.id
        r.user.likedComments += c.id
        ok(GetEpisodeCommentLikeResponse::class, "comment_id" to c.id, "like_status" to 1)
    }),
    "/episode/comment/like/cancel" to (GetEpisodeCommentLikeResponse::class by { r ->
        val c = commentOf(s, r)
        c.likes -= r.user.id
        r.user.likedComments -= c.id
        ok(GetEpisodeCommentLikeResponse::class, "comment_id" to c.id, "like_status" to 0)
    }),
    "/episode/comment/like/notice" to (GetEpisodeCommentLikeNoticeResponse::class by { r ->
        val liked = s.comments.any { it.userId == r.user.id && it.likes.isNotEmpty() }
        ok(GetEpisodeCommentLikeNoticeResponse::class, "latest_like_time" to if (liked) now() else null)
    }),
    "/episode/comment/history" to (GetEpisodeCommentHistoryResponse::class by { r ->
        // Sort 0 (the history tab's default) is by likes, 1 the newest first.
        val mine = s.comments.filter { it.userId == r.user.id }.reversed()
        ok(GetEpisodeCommentHistoryResponse::class, "comment_history_list" to r.page(if (r.int("sort") == 0) mine.sortedByDescending { it.likes.size } else mine).map {
            val e = s.catalogue.episode(it.episodeId)
            obj(
                EpisodeCommentHistory::class, "comment_id" to it.id, "comment" to it.text, "created" to it.created, "likes" to it.likes.size,
                "title_id" to e.title.id, "title_name" to e.title.name, "episode_id" to e.id, "episode_name" to e.name,
            )
        })
    }),
    "/episode/comment/mute" to (BaseResponse::class by { r -> r.user.mutedUsers += commentOf(s, r).userId; ok(BaseResponse::class) }),
    "/episode/comment/report" to (BaseResponse::class by { r -> r.user.reportedComments += commentOf(s, r).id; ok(BaseResponse::class) }),
    "/episode/comment/post/info" to (GetEpisodeCommentPostInfoResponse::class by { r ->
        val u = r.user
        ok(
            GetEpisodeCommentPostInfoResponse::class, "enable_transition_profile" to if (u.nickname == null) 1 else 0,
            "nickname" to u.nickname, "profile_icon_image_url" to s.image("icon/${u.iconId}"),
            "post_attention_message" to obj(EpisodeCommentPostAttention::class, "header" to "Before you post", "main_body" to "Be kind.", "sub_body" to "Up to $COMMENT_LIMIT characters."),
        )
    }),
    "/episode/comment/post" to (GetEpisodeCommentPostResponse::class by { r ->
        val u = r.user
        val e = s.catalogue.episode(r.int("episode_id"))
        val text = r.str("comment").trim()
        if (text.isEmpty()) throw ApiError(Codes.REQUEST_PARAMETER_INVALID, "empty comment")
        if (text.length > COMMENT_LIMIT) throw ApiError(Codes.POST_COMMENT_OVER_COMMENT_CHARACTER_LIMIT, "comment too long")
        val c = StubComment(s.nextCommentId++, e.id, u.id, text, now())
        s.comments += c
        ok(GetEpisodeCommentPostResponse::class, "comment_id" to c.id)
    }),
)

private fun visibleComments(s: StubState, r: Req): List<StubComment> {
    val u = r.user
    return s.comments.filter { it.episodeId == r.int("episode_id") && it.userId !in u.mutedUsers && it.id !in u.reportedComments }
}

private fun commentOf(s: StubState, r: Req) =
    s.comments.find { it.id == r.int("comment_id") } ?: throw ApiError(Codes.REQUEST_PARAMETER_INVALID, "no such comment")

private fun comment(s: StubState, c: StubComment, u: StubUser): Map<String, Any?> {
    val author = s.users[c.userId]
    return obj(
        EpisodeComment::class, "comment_id" to c.id, "comment" to c.text, "account_community_id" to "u${c.userId}", "created" to c.created,
        "likes" to c.likes.size, "is_like" to if (u.id in c.likes) 1 else 0, "is_self" to if (c.userId == u.id) 1 else 0,
        "nickname" to author?.nickname, "profile_icon_image_url" to s.image("icon/${author?.iconId ?: 1}"),
    )
}
