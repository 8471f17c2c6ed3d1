package stub.api

import com.calvotor.mage2.generated.model.*
import java.time.LocalDate

/** Comic volumes (lists, status, viewer, buying, reservations) and the bookcase of bought titles. */
fun comicEndpoints(s: StubState) = routes(
    "/comic/list" to (ComicListResponse::class by { r ->
        ok(ComicListResponse::class, "comic_list" to comicsOf(s, r).map { c ->
            obj(Comic::class, "comic_id" to c.id, "title_id" to c.title.id, "volume" to "${c.volume}", "published_order" to c.volume,
                "episode_list" to c.title.episodes.filter { (it.index + 1) / 2 == c.volume }.map { obj(ComicEpisode::class, "episode_id" to it.id, "published_order" to it.index) })
        })
    }),
    "/comic/detail/list" to (ComicDetailListResponse::class by { r ->
        // A title's volumes, or (asked by comic id alone) that one volume.
        val comics = if (r.int("title_id") > 0) comicsOf(s, r) else listOf(s.catalogue.comic(r.int("comic_id")))
        ok(ComicDetailListResponse::class, "comic_list" to comics.map { s.comic(it, r.userOrNull) }, "comic_point_back_rate_list" to emptyList<Any>())
    }),
    "/comic/status" to (ComicStatusResponse::class by { r ->
        val u = r.user
        val c = s.catalogue.comic(r.int("comic_id"))
        ok(
            ComicStatusResponse::class, "comic_id" to c.id, "title_id" to c.title.id, "comic_name" to c.name, "author_text" to c.title.author,
            "cover_image_url" to s.image("comic/${c.id}/cover"), "account_point" to u.point, "point" to c.point, "badge" to s.comicBadge(u, c), "viewing_direction" to 1,
        )
    }),
    "/comic/viewer" to (ComicViewerResponse::class by { r ->
        // A bought volume shows all its pages; any other shows the first two as a trial.
        val u = r.user
        val c = s.catalogue.comic(r.int("comic_id"))
        if (c.release.isAfter(LocalDate.now())) throw ApiError(Codes.COMIC_UNPURCHASED, "comic not released")
        val pages = if (c.id in u.boughtComics) 8 else 2
        val next = c.title.comics.getOrNull(c.volume)
        // The contents: the volume's episodes (as /comic/list counts them), sharing its eight pages evenly.
        val chapters = c.title.episodes.filter { (it.index + 1) / 2 == c.volume }
        ok(
            ComicViewerResponse::class, "comic_id" to c.id, "title_id" to c.title.id, "comic_name" to c.name, "volume" to "${c.volume}",
            "published_order" to c.volume, "view_still_advertisement" to 0, "view_video_advertisement" to 0, "point" to c.point,
            "page_list" to (1..pages).map { obj(ComicPage::class, "image_url" to s.image("comic/${c.id}/page/$it"), "index" to it) },
            "cover_image_url" to s.image("comic/${c.id}/cover"), "prev_comic_id" to c.title.comics.getOrNull(c.volume - 2)?.id,
            "next_comic_id" to next?.id, "next_comic_name" to next?.name, "title_share_ret" to s.share(c.title),
            "favorite_status" to if (c.title.id in u.favorites) 2 else 1,
            "contents_list" to chapters.mapIndexed { i, e -> obj(ComicContents::class, "chapter_text" to e.name, "index" to 1 + i * 8 / chapters.size) },
        )
    }),
    "/comic/viewer/lastpage" to (ComicViewerLastpageResponse::class by { r ->
        val genres = s.catalogue.titles.find { t -> t.comics.any { it.id == r.int("comic_id") } || t.episodes.any { it.id == r.int("episode_id") } }?.genreIds
        ok(ComicViewerLastpageResponse::class, "descriptor_id_list" to genres.orEmpty())
    }),
    "/comic/paid" to (ComicPaidResponse::class by { r ->
        val u = r.user
        val c = s.catalogue.comic(r.int("comic_id"))
        if (c.id in u.boughtComics) throw ApiError(Codes.COMIC_ALREADY_PURCHASED, "comic already bought")
        if (c.release.isAfter(LocalDate.now())) throw ApiError(Codes.COMIC_RESERVATION_IS_INACTIVE, "comic not released yet")
        if (r.params["check_point"] != null && r.int("check_point") != c.point) throw ApiError(Codes.COMIC_POINT_IS_NOT_SAME, "comic point changed")
        u.pay(c.point, c.name)
        u.boughtComics += c.id
        ok(ComicPaidResponse::class, "account_point" to u.point, "paid_point" to c.point)
    }),
    "/comic/paid/bulk" to (ComicPaidBulkResponse::class by { r ->
        val u = r.user
        val wanted = r.ints("comic_id_list").map { s.catalogue.comic(it) }.filter { it.id !in u.boughtComics }
        val total = wanted.sumOf { it.point }
        if (r.int("paid_point") != total) throw ApiError(Codes.COMIC_POINT_IS_NOT_SAME, "comic points changed")
        u.pay(total, "${wanted.size} comics")
        u.boughtComics += wanted.map { it.id }
        val back = r.int("point_back").coerceIn(0, total)
        if (back > 0) u.earn(back, "Point back")
        ok(ComicPaidBulkResponse::class, "account_point" to u.point, "paid_point" to total, "earned_point_back" to back)
    }),
    "/comic/reservation" to (ComicReservationResponse::class by { r ->
        // Reserving pays now; the volume counts as bought once it is out.
        val u = r.user
        val c = s.catalogue.comic(r.int("comic_id"))
        if (!c.release.isAfter(LocalDate.now())) throw ApiError(Codes.COMIC_RESERVATION_IS_INACTIVE, "comic is out already")
        if (c.id in u.reservations) throw ApiError(Codes.COMIC_ALREADY_RESERVED, "comic already reserved")
        u.pay(c.point, "Reservation ${c.name}")
        u.reservations[c.id] = c.point
        ok(ComicReservationResponse::class, "account_point" to u.point, "pool_point" to u.reservations.values.sum())
    }),
    "/comic/reservation/cancel" to (ComicReservationCancelResponse::class by { r ->
        val u = r.user
        val c = s.catalogue.comic(r.int("comic_id"))
        if (c.id !in u.reservations) throw ApiError(Codes.COMIC_NOT_RESERVED, "comic not reserved")
        if (!c.release.isAfter(LocalDate.now())) throw ApiError(Codes.COMIC_RESERVATION_IS_INACTIVE, "comic is out already")
        val paid = u.reservations.remove(c.id)!!
        u.earn(paid, "Reservation cancelled ${c.name}")
        ok(ComicReservationCancelResponse::class, "account_point" to u.point, "return_point" to paid)
    }),
    "/comic/reservation/list" to (ComicReservationListResponse::class by { r ->
        // The app sends as page the number of reservations it holds already.
        ok(ComicReservationListResponse::class, "comic_reservation_list" to r.user.reservations.keys.drop(r.int("page")).take(r.limit()).map {
            val c = s.catalogue.comic(it)
            obj(ComicReservation::class, "comic_id" to c.id, "title_id" to c.title.id, "title_name" to c.title.name, "volume" to "${c.volume}",
                "cover_image_url" to s.image("comic/${c.id}/cover"), "start_time" to day(c.release))
        })
    }),
    "/comic/reservation/status" to (ComicReservationStatusResponse::class by { r ->
        val u = r.user
        val c = s.catalogue.comic(r.int("comic_id"))
        ok(
            ComicReservationStatusResponse::class, "badge" to s.comicBadge(u, c), "comic_id" to c.id, "title_id" to c.title.id,
            "comic_name" to c.name, "author_text" to c.title.author, "cover_image_url" to s.image("comic/${c.id}/cover"),
            "account_point" to u.point, "point" to c.point, "start_time" to day(c.release),
        )
    }),
    "/bookshelf/title/list" to (GetPurchasedTitleListResponse::class by { r ->
        val u = r.user
        // Titles in the order of their first purchase, newest first unless asked otherwise.
        val bought = (u.boughtEpisodes.map { s.catalogue.episode(it).title } + u.boughtComics.map { s.catalogue.comic(it).title }).distinct()
        val sorted = when (r.str("sort")) {
            "abc_order" -> bought.sortedBy { it.name }
            "purchased_date_asc", "download_date_asc" -> bought
            else -> bought.reversed()
        }
        val page = r.page(sorted)
        ok(
            GetPurchasedTitleListResponse::class, "title_id_list" to page.map { it.id }, "title_list" to page.map { s.title(it, u) },
            "title_magazine_list" to page.map { obj(TitleMagazine::class, "content_name" to it.name, "thumbnail_rect_image_url" to s.image("title/${it.id}/rect"), "type" to 1, "title_id" to it.id) },
        )
    }),
    "/bookshelf/comic/list" to (BookshelfComicListResponse::class by { r ->
        // The volumes of title_id that the user bought, by release date ("asc" oldest first).
        val u = r.user
        val bought = s.catalogue.title(r.int("title_id")).comics.filter { it.id in u.boughtComics }.sortedBy { it.release }
        val sorted = if (r.str("sort") == "asc") bought else bought.reversed()
        ok(BookshelfComicListResponse::class, "comic_list" to r.page(sorted).map { s.comic(it, u) })
    }),
    "/bookshelf/episode/list" to (GetPurchasedEpisodeListResponse::class by { r ->
        // The episodes of title_id that the user bought, in published order ("asc" first one first).
        val u = r.user
        val bought = s.catalogue.title(r.int("title_id")).episodes.filter { it.id in u.boughtEpisodes }.sortedBy { it.index }
        val sorted = if (r.str("sort") == "asc") bought else bought.reversed()
        ok(GetPurchasedEpisodeListResponse::class, "episode_list" to r.page(sorted).map { s.episode(it, u) })
    }),
)

/** The comics a call names: those of title_id, or of the title of comic_id. */
private fun comicsOf(s: StubState, r: Req): List<StubComic> {
    val titleId = r.int("title_id").takeIf { it > 0 } ?: s.catalogue.comic(r.int("comic_id")).title.id
    return s.catalogue.title(titleId).comics
}
