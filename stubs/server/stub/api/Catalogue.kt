package stub.api

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** One title of the stub's catalogue. weekday is 0 (Monday) to 6; score orders the rankings. */
class StubTitle(
    val id: Int, val name: String, val author: String, val genreIds: List<Int>, val tagIds: List<Int>,
    val magazineCategory: Int, val weekday: Int, val score: Int, val ticketEnabled: Boolean,
) {
    val episodes = mutableListOf<StubEpisode>()
    val comics = mutableListOf<StubComic>()
    /** The end of the title's ticket campaign (a test's own call sets it), sent as its ticket info's finish_time. */
    var ticketCampaignEnd: LocalDate? = null
}

/** An episode: point 0 is free to read. */
class StubEpisode(val id: Int, val title: StubTitle, val index: Int, val point: Int, val magazineId: Int?) {
    val name get() = "${title.name} #$index"
}

/** A comic volume; one released later than today can only be reserved. */
class StubComic(val id: Int, val title: StubTitle, val volume: Int, val point: Int, var release: LocalDate) {
    val name get() = "${title.name} vol.$volume"
}

class StubMagazine(val id: Int, val category: Int, val categoryName: String, val issue: String, val point: Int, val episodeIds: List<Int>)

/** A point pack of the shop: what a Play purchase of productId credits. */
class PointPack(val assetId: Int, val productId: String, val point: Int, val jpy: Float)

/**
 * The catalogue that the stub serves: a handful of titles with their episodes and comic volumes,
 * magazines that carry some of the episodes, genres, keywords, rankings and the shop's point packs.
 */
class Catalogue {
    val genres = mapOf(1 to "Action", 2 to "Romance", 3 to "Comedy")
    val tags = mapOf(10 to "Sports", 11 to "School", 12 to "Fantasy")
    val rankings = mapOf(1 to "Overall", 2 to "Action", 3 to "Romance")
    val packs = listOf(PointPack(1, "point_100", 100, 120f), PointPack(2, "point_500", 500, 600f), PointPack(3, "point_1000", 1000, 1200f))

    val titles = listOf(
        StubTitle(1, "Blade of Dawn", "A. Aoki", listOf(1), listOf(12), 1, 0, 900, true),
        StubTitle(2, "Spring Letters", "B. Baba", listOf(2), listOf(11), 1, 1, 700, false),
        StubTitle(3, "Goal Line", "C. Chiba", listOf(1, 3), listOf(10), 2, 2, 800, true),
        StubTitle(4, "Cat Cafe Days", "D. Doi", listOf(3), listOf(11), 2, 3, 500, false),
        StubTitle(5, "Moon Kingdom", "A. Aoki", listOf(2, 1), listOf(12), 1, 4, 600, false),
        StubTitle(6, "Harbor Lights", "E. Endo", listOf(2), listOf(10), 2, 5, 400, false),
        StubTitle(7, "Sunday Quest", "B. Baba", listOf(1), listOf(12), 1, 6, 300, true),
    )
    val episodes: List<StubEpisode>
    val comics: List<StubComic>
    val magazines: List<StubMagazine>

    init {
        // Each title has five episodes: two free, then 30, 40 and 50 points.
        episodes = titles.flatMap { t ->
            (1..5).map { i -> StubEpisode(t.id * 100 + i, t, i, listOf(0, 0, 30, 40, 50)[i - 1], if (i >= 4) t.magazineCategory * 10 + i - 3 else null) }
                .also { t.episodes += it }
        }
        // Two released volumes each, and one still to come for the first two titles.
        val today = LocalDate.now()
        comics = titles.flatMap { t ->
            val n = if (t.id <= 2) 3 else 2
            (1..n).map { v -> StubComic(t.id * 1000 + v, t, v, 400 + 50 * v, if (v == 3) today.plusDays(14) else today.minusDays(300L - v * 90)) }
                .also { t.comics += it }
        }
        magazines = listOf(1, 2).flatMap { c ->
            (1..2).map { n ->
                StubMagazine(c * 10 + n, c, if (c == 1) "Weekly Dawn" else "Monthly Goal", "No.$n", 100, episodes.filter { it.magazineId == c * 10 + n }.map { it.id })
            }
        }
    }

    fun title(id: Int) = titles.find { it.id == id } ?: throw ApiError(Codes.TITLE_NOT_FOUND, "title not found")
    fun episode(id: Int) = episodes.find { it.id == id } ?: throw ApiError(Codes.EPISODE_NOT_FOUND, "episode not found")
    fun comic(id: Int) = comics.find { it.id == id } ?: throw ApiError(Codes.COMIC_NOT_FOUND, "comic not found")
    fun magazine(id: Int) = magazines.find { it.id == id } ?: throw ApiError(Codes.MAGAZINE_NOT_FOUND, "magazine not found")
}

/** The server's codes of app.purchase.ApiErrorCode that the stub answers. */
object Codes {
    const val REQUEST_PARAMETER_INVALID = 1001
    const val INCOMPATIBLE_OS_VERSION = 1096
    const val USER_NOT_EXIST = 2000
    const val USER_LOGIN_FAILED = 2002
    const val ACCOUNT_INVALID_EMAIL = 2005
    const val ACCOUNT_INVALID_PASSWORD = 2006
    const val ACCOUNT_EMAIL_USED = 2008
    const val COMMON_BAN = 2018
    const val ACCOUNT_SUSPENDED = 2019
    const val ACCOUNT_POINT_SHORTAGE = 2100
    const val ACCOUNT_TICKET_SHORTAGE = 2101
    const val ACCOUNT_HAS_EPISODE = 2102
    const val ALREADY_FREE_SUPPORTED = 2200
    const val NICKNAME_CHARACTER_LIMIT_OVER = 2302
    const val MINIGAME_OVER_LIMIT_PER_DAY = 2400
    const val MINIGAME_ALREADY_RECEIVED = 2401
    const val NOTICE_PRIVILEGE_NOT_EXIST = 2500
    const val NOTICE_ALREADY_RECEIVED = 2501
    const val ACCOUNT_NOTICE_NOT_EXIST = 2502
    const val TITLE_NOT_FOUND = 3000
    const val EPISODE_NOT_FOUND = 3100
    const val EPISODE_POINT_IS_NOT_SAME = 3101
    const val EPISODE_CAN_NOT_READ_TICKET = 3103
    const val EPISODE_UNPACHASED = 3105
    const val MAGAZINE_NOT_FOUND = 3300
    const val MAGAZINE_POINT_IS_NOT_SAME = 3302
    const val MAGAZINE_ALREADY_PURCHASED = 3304
    const val FAVORITE_TITLE_REGISTERED = 3400
    const val FAVORITE_TITLE_UPPER_LIMIT = 3401
    const val FAVORITE_TITLE_DELETE_FAILED = 3403
    const val EVENT_NOT_FOUND = 3600
    const val LOTTERY_CAMPAIGN_NOT_FOUND = 3700
    const val LOTTERY_CAMPAIGN_JOIN_LIMIT = 3702
    const val LOTTERY_CAMPAIGN_REWARD_NOT_RECEIVABLE = 3707
    const val RANKING_NOT_EXISTS = 3800
    const val INVALID_RECEIPT = 4001
    const val ASSET_NOT_FOUND = 4002
    const val SHOP_IS_INACTIVE = 4006
    const val ASSET_IS_NOT_AVAILABLE_TO_PURCHASE = 4007
    const val POST_COMMENT_OVER_COMMENT_CHARACTER_LIMIT = 6300
    const val VIDEO_EPISODE_OVER_LIMIT_PER_DAY = 7000
    const val COMIC_NOT_FOUND = 8100
    const val COMIC_POINT_IS_NOT_SAME = 8101
    const val COMIC_ALREADY_PURCHASED = 8102
    const val COMIC_UNPURCHASED = 8103
    const val COMIC_RESERVATION_IS_INACTIVE = 8105
    const val COMIC_ALREADY_RESERVED = 8106
    const val COMIC_NOT_RESERVED = 8107
}

private val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

fun now(): String = LocalDateTime.now().format(stamp)
fun day(d: LocalDate): String = d.atStartOfDay().format(stamp)
fun time(t: LocalDateTime): String = t.format(stamp)
