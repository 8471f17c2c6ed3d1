package stub.api

import com.calvotor.mage2.generated.model.*
import java.time.LocalDate

private const val MAX_FAVORITES = 30

/** Titles, top, weekly, rankings, search, recommendations, favorites, magazines and events. */
fun titleEndpoints(s: StubState) = routes(
    "/title/list" to (GetTitleListResponse::class by { r ->
        ok(GetTitleListResponse::class, "title_list" to r.ints("title_id_list").map { s.title(s.catalogue.title(it), r.userOrNull) })
    }),
    "/title/weekly" to (GetTitleWeeklyResponse::class by { r ->
        val titles = s.catalogue.titles
        ok(
            GetTitleWeeklyResponse::class, "title_list" to titles.map { s.title(it, r.userOrNull) },
            // The app numbers weekdays 1 (Monday) to 7 (Sunday).
            "today_weekday_index" to LocalDate.now().dayOfWeek.value,
            "weekly_list" to (0..6).map { d ->
                val ofDay = titles.filter { it.weekday == d }.sortedByDescending { it.score }
                obj(
                    Weekday::class, "weekday_index" to d + 1, "title_id_list" to ofDay.map { it.id }, "feature_title_id" to (ofDay.firstOrNull()?.id ?: 0),
                    "bonus_point_title_id" to emptyList<Int>(), "popular_title_id_list" to ofDay.map { it.id },
                )
            },
        )
    }),
    "/title/viewed/list" to (GetViewedTitleListResponse::class by { r ->
        val u = r.user
        val page = r.page(u.viewedTitles.entries.reversed())
        ok(
            GetViewedTitleListResponse::class, "viewed_title_list" to page.map { (id, time) -> obj(ViewedTitle::class, "title_id" to id, "view_time" to time) },
            "title_list" to page.map { s.title(s.catalogue.title(it.key), u) },
        )
    }),
    "/title/viewed/delete" to (TitleViewedDeleteResponse::class by { r -> r.user.viewedTitles.remove(r.int("title_id")); ok(TitleViewedDeleteResponse::class) }),
    "/title/viewed/delete/all" to (TitleViewedDeleteAllResponse::class by { r -> r.user.viewedTitles.clear(); ok(TitleViewedDeleteAllResponse::class) }),
    "/title/ticket/list" to (GetTitleTicketListResponse::class by { r ->
        val u = r.user
        ok(GetTitleTicketListResponse::class, "title_ticket_list" to r.ints("title_id_list").map { s.catalogue.title(it) }.map { t ->
            obj(TitleTicket::class, "title_id" to t.id, "ticket_info" to obj(
                TicketInfo::class,
                "premium_ticket_info" to obj(PremiumTicketInfo::class, "own_ticket_num" to u.premiumTickets, "rental_second" to RENTAL_SECONDS, "ticket_type" to PREMIUM_TICKET),
                "title_ticket_info" to if (!t.ticketEnabled) null else obj(
                    TitleTicketInfo::class, "own_ticket_num" to u.titleTicketsOf(t.id), "max_ticket_num" to 1, "recover_second" to 86400,
                    "next_ticket_recover_second" to if (u.titleTicketsOf(t.id) == 0) 86400 else 0, "rental_second" to RENTAL_SECONDS,
                    "ticket_type" to TITLE_TICKET, "ticket_version" to 1, "finish_time" to t.ticketCampaignEnd?.let(::day),
                ),
                "target_episode_id_list" to t.episodes.filter { s.badge(u, it) == 1 }.map { it.id },
            ))
        })
    }),
    "/title/supplement" to (GetTitleSupplementResponse::class by { r ->
        // The title detail's extras: the author's other titles, titles sharing a genre (best first) and the title's events.
        val t = s.catalogue.title(r.int("title_id"))
        val others = s.catalogue.titles.filter { it != t }
        val byAuthor = others.filter { it.author == t.author }
        val recommended = others.filter { o -> o.genreIds.any { it in t.genreIds } }.sortedByDescending { it.score }
        val events = EVENTS.filter { t.id in it.titles }
        ok(
            GetTitleSupplementResponse::class, "author_title_id_list" to byAuthor.map { it.id }, "recommend_title_id_list" to recommended.map { it.id },
            "title_list" to (byAuthor + recommended).distinct().map { s.title(it, r.userOrNull) },
            "event_id_list" to events.map { it.id }, "event_list" to events.map { event(s, it) },
        )
    }),
    "/title/event/list" to (GetTitleEventListResponse::class by { r ->
        val events = EVENTS.filter { r.int("title_id") in it.titles }
        ok(GetTitleEventListResponse::class, "event_id_list" to events.map { it.id }, "event_list" to events.map { event(s, it) })
    }),
    "/event/list" to (GetEventListResponse::class by { r ->
        ok(GetEventListResponse::class, "event_total_num" to EVENTS.size, "event_id_list" to EVENTS.map { it.id }, "event_list" to r.page(EVENTS).map { event(s, it) })
    }),
    "/event" to (GetEventInfoResponse::class by { r ->
        val e = EVENTS.find { it.id == r.int("event_id") } ?: throw ApiError(Codes.EVENT_NOT_FOUND, "no such event")
        ok(GetEventInfoResponse::class, "flow" to 1, "url" to eventPage(s, e), "notice" to e.name)
    }),
    "/top" to (GetTopMainResponse::class by { r ->
        val titles = s.catalogue.titles
        ok(
            GetTopMainResponse::class, "title_list" to titles.map { s.title(it, r.userOrNull) },
            "today_title_id_list" to titles.filter { it.weekday == LocalDate.now().dayOfWeek.value - 1 }.map { it.id },
            // The titles' banners link to their titles; each event's medium banner (after the titles') to its web page.
            "banner_list" to titles.map { obj(Banner::class, "banner_id" to it.id, "image_url" to s.image("banner/${it.id}"), "period" to now(), "url_scheme" to "exampleapp://title?title_id=${it.id}", "alt_text" to it.name) } +
                EVENTS.map { obj(Banner::class, "banner_id" to EVENT_BANNER + it.id, "image_url" to s.image("event/${it.id}/banner"), "period" to now(), "url_scheme" to eventPage(s, it), "alt_text" to it.name) },
            "banner_large_id_list" to titles.take(3).map { it.id }, "banner_medium_id_list" to titles.drop(3).map { it.id } + EVENTS.map { EVENT_BANNER + it.id },
            "event_id_list" to EVENTS.map { it.id }, "event_list" to EVENTS.map { event(s, it) },
            // The sections of the top page in the order the app lays them out, by the app's keys.
            "block_list" to obj(GetTopMainResponseBlockList::class, "block" to emptyList<Any>(),
                "order" to listOf("banner_large", "today_title", "banner_medium", "event", "comic_reservation").map { obj(Order::class, "key" to it, "type" to "") }),
            // The volumes still to come, which may be reserved (the new comic schedule).
            "comic_reservation_list" to s.catalogue.comics.filter { it.release.isAfter(LocalDate.now()) }.map {
                obj(ComicReservation::class, "comic_id" to it.id, "title_id" to it.title.id, "title_name" to it.title.name, "volume" to "${it.volume}",
                    "cover_image_url" to s.image("comic/${it.id}/cover"), "start_time" to day(it.release))
            },
            "minigame" to obj(Minigame::class, "dialog_image_url" to s.image("minigame/dialog"), "image_url" to s.image("minigame/banner")),
        )
    }),
    "/top/favorite/list" to (GetTopFavoriteListResponse::class by { r ->
        val u = r.user
        ok(GetTopFavoriteListResponse::class, "favorite_title_list" to u.favorites.map { id ->
            obj(TopFavoriteTitle::class, "title_id" to id, "purchase_status" to purchaseStatus(s, u, id), "free_episode_updated" to now())
        })
    }),
    "/ranking/all" to (GetRankingAllResponse::class by { r ->
        // Ranking 0 is no ranking: the app asks with it for the tabs alone (FetchRankingAll).
        val id = r.int("ranking_id", 1)
        if (id != 0 && id !in s.catalogue.rankings) throw ApiError(Codes.RANKING_NOT_EXISTS, "no such ranking")
        val genre = id - 1
        val ranked = if (id == 0) emptyList() else s.catalogue.titles.filter { genre == 0 || genre in it.genreIds }
            .sortedByDescending { t -> t.score + s.users.values.count { t.id in it.favorites } }
        ok(
            GetRankingAllResponse::class, "ranking_title_list" to r.page(ranked).map { obj(RankingTitle::class, "id" to it.id) },
            "tab_list" to s.catalogue.rankings.map { (k, v) -> obj(RankingTab::class, "ranking_id" to k, "text" to v) },
        )
    }),
    "/search/title/all" to (SearchAllTitleResponse::class by { r ->
        val byInitial = s.catalogue.titles.sortedBy { it.name }.groupBy { it.name.first().uppercaseChar() }
        // The app's letter groups (AlphabetLine): A is 1 to Z 26, any other initial 27.
        ok(SearchAllTitleResponse::class, "all_title_id_list" to byInitial.map { (c, ts) ->
            obj(AllTitleIdList::class, "order_index" to (if (c in 'A'..'Z') c - 'A' + 1 else 27), "title_id_list" to ts.map { it.id })
        })
    }),
    "/search/title" to (SearchTitleResponse::class by { r ->
        val keyword = r.str("keyword").lowercase()
        val author = r.str("author").lowercase()
        var found = s.catalogue.titles.filter { t ->
            (keyword.isEmpty() || keyword in t.name.lowercase() || keyword in t.author.lowercase()) &&
                (author.isEmpty() || author in t.author.lowercase()) &&
                (r.int("genre_id") <= 0 || r.int("genre_id") in t.genreIds) &&
                (r.int("tag_id") <= 0 || r.int("tag_id") in t.tagIds) &&
                (r.int("magazine_category") <= 0 || r.int("magazine_category") == t.magazineCategory) &&
                // The search top's magazine categories ask by search_category, with the category's id.
                (r.int("search_category") <= 0 || r.int("search_category") == t.magazineCategory)
        }
        found = if (r.str("sort") == "name") found.sortedBy { it.name } else found.sortedByDescending { it.score }
        val page = r.page(found)
        ok(SearchTitleResponse::class, "title_id_list" to page.map { it.id }, "title_list" to page.map { s.title(it, r.userOrNull) })
    }),
    "/keyword/list" to (GetKeywordListResponse::class by { r ->
        ok(GetKeywordListResponse::class, "tag_list" to r.page(s.catalogue.tags.toList()).map { (id, name) -> obj(TitleTag::class, "id" to id, "name" to name) })
    }),
    "/genre/search/list" to (GetGenreSearchListResponse::class by { _ ->
        ok(GetGenreSearchListResponse::class, "genre_list" to s.catalogue.genres.map { (id, name) ->
            obj(GenreSearch::class, "genre_id" to id, "genre_name" to name, "image_url" to s.image("genre/$id"))
        })
    }),
    "/genre/list" to (GetGenreListResponse::class by { r ->
        val ids = r.ints("genre_id_list")
        ok(GetGenreListResponse::class, "genre_list" to s.catalogue.genres.filter { ids.isEmpty() || it.key in ids }.map { (id, name) ->
            obj(Genre::class, "genre_id" to id, "genre_name" to name)
        })
    }),
    "/recommend/title/list" to (GetRecommendTitleListResponse::class by { r -> recommend(s, r, predicted = false) }),
    "/recommend/prediction/title/list" to (GetRecommendTitleListResponse::class by { r -> recommend(s, r, predicted = true) }),
    "/recommend/click" to (RecommendClickResponse::class by { r -> s.catalogue.title(r.int("title_id")); ok(RecommendClickResponse::class) }),
    "/google/selnetix/content" to (GetGoogleSelnetixContentResponse::class by { r ->
        // Continue reading: the titles the launcher names; discover and recommendations: the rest, best first.
        val reading = r.ints("continue_reading_title_id_list").map { s.catalogue.title(it) }
        val others = s.catalogue.titles.filter { it !in reading }.sortedByDescending { it.score }
        fun items(ts: List<StubTitle>) = ts.map {
            obj(SelnetixBookItem::class, "id" to "${it.id}", "name" to it.name, "author" to it.author, "book_cover_url" to s.image("title/${it.id}/thumbnail"), "book_type" to 1)
        }
        ok(
            GetGoogleSelnetixContentResponse::class,
            "spotlight" to obj(
                SelnetixSpotlight::class,
                "continue_reading" to obj(SelnetixContinueReading::class, "id" to 1, "title" to "Continue reading", "item_list" to items(reading)),
                "discover" to obj(SelnetixDiscover::class, "id" to 2, "title" to "Discover", "item_list" to items(others.take(3))),
            ),
            "recommendation_list" to listOf(obj(SelnetixRecommendation::class, "id" to 3, "title" to "Recommended", "item_list" to items(others))),
        )
    }),
    "/advertisement/click" to (BaseResponse::class by { r -> s.adClicks += r.userOrNull?.id to r.int("advertisement_id"); ok(BaseResponse::class) }),
    "/advertisement/view" to (BaseResponse::class by { r -> s.adViews += r.userOrNull?.id to r.int("advertisement_id"); ok(BaseResponse::class) }),

    "/favorite/add" to (AddFavoriteResponse::class by { r ->
        val u = r.user
        val t = s.catalogue.title(r.int("title_id"))
        if (t.id in u.favorites) throw ApiError(Codes.FAVORITE_TITLE_REGISTERED, "already a favorite")
        if (u.favorites.size >= MAX_FAVORITES) throw ApiError(Codes.FAVORITE_TITLE_UPPER_LIMIT, "too many favorites")
        u.favorites += t.id
        ok(
            AddFavoriteResponse::class, "favorite_num" to u.favorites.size, "max_favorite_num" to MAX_FAVORITES,
            "add_favorite_title" to obj(FavoriteTitle::class, "title_id" to t.id, "purchase_status" to purchaseStatus(s, u, t.id), "free_episode_updated" to now()),
        )
    }),
    "/favorite/delete" to (DeleteFavoriteResponse::class by { r ->
        val u = r.user
        if (!u.favorites.remove(r.int("title_id"))) throw ApiError(Codes.FAVORITE_TITLE_DELETE_FAILED, "not a favorite")
        ok(DeleteFavoriteResponse::class, "favorite_num" to u.favorites.size, "max_favorite_num" to MAX_FAVORITES)
    }),
    "/favorite/list" to (GetFavoriteListResponse::class by { r ->
        val u = r.user
        val pinned = r.ints("pinned_title_id_list")
        val ordered = u.favorites.filter { it in pinned } + u.favorites.filter { it !in pinned }.reversed()
        val page = r.page(ordered)
        ok(
            GetFavoriteListResponse::class, "favorite_num" to u.favorites.size, "max_favorite_num" to MAX_FAVORITES, "max_pin_num" to 3,
            "favorite_title_list" to page.map { obj(FavoriteTitle::class, "title_id" to it, "purchase_status" to purchaseStatus(s, u, it), "free_episode_updated" to now()) },
            "title_list" to if (r.int("needs_title_list") == 1) page.map { s.title(s.catalogue.title(it), u) } else emptyList(),
        )
    }),

    "/magazine/category/list" to (GetMagazineCategoryListResponse::class by { r ->
        val u = r.userOrNull
        ok(GetMagazineCategoryListResponse::class, "magazine_category_list" to r.page(s.catalogue.magazines.distinctBy { it.category }).map { m ->
            obj(
                MagazineCategory::class, "magazine_category_id" to m.category, "magazine_category_name_text" to m.categoryName, "is_purchase" to 1,
                "is_search" to 1, "is_subscription" to if (u != null && m.category in u.subscribed) 1 else 0,
            )
        })
    }),
    "/magazine/category/search/list" to (GetMagazineCategorySearchListResponse::class by { r ->
        ok(GetMagazineCategorySearchListResponse::class, "magazine_category_search_list" to r.page(s.catalogue.magazines.distinctBy { it.category }).map {
            obj(MagazineCategorySearch::class, "magazine_category_search_id" to it.category, "magazine_category_search_name_text" to it.categoryName)
        })
    }),
    "/magazine/list" to (GetMagazineListResponse::class by { r ->
        val u = r.userOrNull
        val ids = r.ints("magazine_id_list")
        var found = s.catalogue.magazines.filter { m ->
            (r.int("magazine_category_id") <= 0 || m.category == r.int("magazine_category_id")) && (ids.isEmpty() || m.id in ids) &&
                (r.int("from_bookshelf") != 1 || (u != null && m.id in u.boughtMagazines))
        }
        if (r.str("sort") == "asc") found = found.sortedBy { it.id } else found = found.sortedByDescending { it.id }
        val page = r.page(found)
        ok(GetMagazineListResponse::class, "magazine_id_list" to page.map { it.id }, "magazine_list" to page.map { s.magazine(it, u) })
    }),
    "/magazine/paid" to (ExecMagazinePaidResponse::class by { r ->
        val u = r.user
        val m = s.catalogue.magazine(r.int("magazine_id"))
        if (m.id in u.boughtMagazines) throw ApiError(Codes.MAGAZINE_ALREADY_PURCHASED, "magazine already bought")
        if (r.int("paid_point") != m.point) throw ApiError(Codes.MAGAZINE_POINT_IS_NOT_SAME, "magazine point changed")
        u.pay(m.point, "${m.categoryName} ${m.issue}")
        u.boughtMagazines += m.id
        ok(ExecMagazinePaidResponse::class, "account_point" to u.point, "paid_point" to m.point)
    }),
)

const val TITLE_TICKET = 1
const val PREMIUM_TICKET = 99

private class StubEvent(val id: Int, val name: String, val point: Int, val titles: List<Int>)

private val EVENTS = listOf(StubEvent(1, "Dawn Festival", 100, listOf(1, 5)), StubEvent(2, "Goal Cup", 50, listOf(3)))

/** An event's banner id on the top page: apart from the titles' banners, whose ids are the titles'. */
private const val EVENT_BANNER = 100

/** An event's web page, which /event names and its top banner links to. */
private fun eventPage(s: StubState, e: StubEvent) = "${s.base}/event/page?event_id=${e.id}"

private fun event(s: StubState, e: StubEvent) = obj(
    EventInfo::class, "event_id" to e.id, "name" to e.name, "paid_point" to e.point, "purchase_status" to 0, "is_display_title_detail" to 1,
    "description" to e.name, "thumbnail_image_url" to s.image("event/${e.id}/thumbnail"), "banner_image_url" to s.image("event/${e.id}/banner"),
)

/** 1 when the user bought something of the title, else 0. */
private fun purchaseStatus(s: StubState, u: StubUser, titleId: Int) =
    if (s.catalogue.title(titleId).episodes.any { it.id in u.boughtEpisodes }) 1 else 0

/** Titles the user has no favorite of, best first; predicted ones share a genre with the favorites. */
private fun recommend(s: StubState, r: Req, predicted: Boolean): Map<String, Any?> {
    val u = r.userOrNull
    val favorites = u?.favorites.orEmpty().map { s.catalogue.title(it) }
    val genres = favorites.flatMap { it.genreIds }.toSet()
    val found = s.catalogue.titles.filter { it !in favorites && (!predicted || genres.isEmpty() || it.genreIds.any { g -> g in genres }) }
        .sortedByDescending { it.score }
    val page = r.page(found)
    return ok(GetRecommendTitleListResponse::class, "title_num" to found.size, "title_id_list" to page.map { it.id }, "title_list" to page.map { s.title(it, u) })
}
