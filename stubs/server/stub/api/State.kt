package stub.api

import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitlePointback
import com.calvotor.mage2.generated.model.TitleShare
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID

/** A bulk purchase's point back: from each spend (points) on, that percent back, rounded up. */
val POINT_BACK_RATES = listOf(50 to 5, 100 to 10)

/** How long a rental lasts (the tickets' rental_second). */
const val RENTAL_SECONDS = 86400

/** What the stub remembers of one registered user. */
class StubUser(val id: Int, val uuid: String) {
    val hashKey: String = UUID.randomUUID().toString().replace("-", "")
    var freePoint = 100
    var paidPoint = 0
    /** A banned account (a test's own call sets it): every call for it answers COMMON_BAN. */
    var banned = false
    /** The reason of a suspended account (a test's own call sets it): every call for it answers ACCOUNT_SUSPENDED with it. */
    var suspension: String? = null
    val point get() = freePoint + paidPoint
    var email: String? = null
    var password: String? = null
    var loggedIn = false
    var pushNotice = 1
    var nickname: String? = null
    var birthyear: Int? = null
    var birthYm: String? = null
    var gender: Int? = null
    var displayCountry = 0
    var iconId = 1
    val boughtEpisodes = mutableSetOf<Int>()
    /** Episode id to its rental's end (a ticket's or reward video's rental lasts RENTAL_SECONDS); an ended rental no longer reads. */
    val rentedEpisodes = mutableMapOf<Int, LocalDateTime>()
    /** The episodes opened (a test reads them while the server adds, as [favorites]). */
    val viewedEpisodes: MutableSet<Int> = java.util.concurrent.CopyOnWriteArraySet()
    /** The episodes read to their end (each earns FINISH_BONUS once). */
    val finishedEpisodes = mutableSetOf<Int>()
    /** Title id to the time of its last opened episode, oldest first. */
    val viewedTitles = linkedMapOf<Int, String>()
    val boughtComics = mutableSetOf<Int>()
    val boughtMagazines = mutableSetOf<Int>()
    val reservations = mutableMapOf<Int, Int>()
    /** The favourite titles, in order (a test reads them while the server adds or removes). */
    val favorites: MutableList<Int> = java.util.concurrent.CopyOnWriteArrayList()
    val freeSupports = mutableSetOf<Int>()
    val likedComments = mutableSetOf<Int>()
    val mutedUsers = mutableSetOf<Int>()
    val reportedComments = mutableSetOf<Int>()
    val readNotices = mutableSetOf<Int>()
    val receivedPresents = mutableSetOf<Int>()
    var premiumTickets = 1
        set(value) { if (value > field) ticketsReceived = LocalDate.now(); field = value }
    /** The day premium tickets were last given: the ticket details list the tickets held as received then. */
    var ticketsReceived: LocalDate = LocalDate.now()
    val titleTickets = mutableMapOf<Int, Int>()
    val loginBonusDays = mutableSetOf<LocalDate>()
    val minigamePlays = mutableMapOf<LocalDate, Int>()
    val videoViews = mutableMapOf<LocalDate, Int>()
    val lotteryJoins = mutableMapOf<Pair<Int, LocalDate>, Int>()
    var pendingMinigame: Int? = null
    var lotteryReward: Int? = null
    val creditedTransactions = mutableSetOf<String>()
    var subscribed = mutableSetOf<Int>()
    /** The point flow: amount, date, operation (1 earned, 2 spent), what for. */
    val pointFlow = mutableListOf<List<Any>>()
    val ticketFlow = mutableListOf<List<Any>>()
    val purchases = mutableListOf<List<Any>>()
    /** Subscriptions bought: name, start, finish, price. */
    val subscriptionHistory = mutableListOf<List<Any>>()
    /** The last device attestation challenge handed out, which the attestation sends back. */
    var challenge: String? = null
    /** The integrity token and nonce that the device's last /user/register sent. */
    var integrity: Pair<String, String>? = null

    fun titleTicketsOf(title: Int) = titleTickets.getOrPut(title) { 1 }

    /** Takes points, free ones first, or answers the point shortage. */
    fun pay(points: Int, what: String) {
        if (points > point) throw ApiError(Codes.ACCOUNT_POINT_SHORTAGE, "point shortage")
        val fromFree = minOf(points, freePoint)
        freePoint -= fromFree
        paidPoint -= points - fromFree
        pointFlow.add(0, listOf("-$points", now(), 2, what))
    }

    fun earn(points: Int, what: String, paid: Boolean = false) {
        if (paid) paidPoint += points else freePoint += points
        pointFlow.add(0, listOf("+$points", now(), 1, what))
    }
}

class StubComment(val id: Int, val episodeId: Int, val userId: Int, val text: String, val created: String) {
    val likes = mutableSetOf<Int>()
}

/** Everything the stub server keeps in memory: the catalogue, the users and their comments. */
class StubState {
    val catalogue = Catalogue()
    val users = mutableMapOf<Int, StubUser>()
    val comments = mutableListOf<StubComment>()
    /** A device's user that logged in to another user's account: its id to the account's user id. */
    val links = mutableMapOf<Int, Int>()
    /** The paths of the calls answered, in order (a test reads them while the server adds). */
    val calls: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
    /** The image paths asked for, in order; and the paths, of images or calls, that a test's own call adds, answered 500 once. */
    val images = mutableListOf<String>()
    val failingPaths = mutableSetOf<String>()
    /** The viewer's ads that were reported seen and clicked, in order: user id (null if unknown) to ad id. */
    val adViews = mutableListOf<Pair<Int?, Int>>()
    val adClicks = mutableListOf<Pair<Int?, Int>>()
    var nextUserId = 1001
    var nextCommentId = 1

    /** The oldest OS release (major number) that the version check accepts, and what it says to older ones. */
    var minOsVersion = 0
    /** Whether the point shop sells (a test's own call closes it): closed, its list answers SHOP_IS_INACTIVE. */
    var shopActive = true
    var osNotice = "This OS version will no longer be supported."
    /** The country that the version check names: the service day is US Eastern (GMT-0500) in the app; a test's own call sets another (JP takes the app's Japan branch: no ad consent, no agreement sent). */
    var country = "US"

    /**
     * The hook for the billing stand-in: whether Play holds the purchase that a receipt names
     * (product id, purchase token). Until the billing stand-in sets it, no receipt credits points.
     */
    @Volatile
    var purchaseVerifier: (productId: String, purchaseToken: String) -> Boolean = { _, _ -> false }

    /** The user that a request's user id acts as: the account's user once the device logged in to one. */
    fun userOrNull(id: Int) = users[links[id] ?: id]

    fun user(id: Int) = (userOrNull(id) ?: throw ApiError(Codes.USER_NOT_EXIST, "user does not exist"))
        .also { if (it.banned) throw ApiError(Codes.COMMON_BAN, "account banned") }
        .also { u -> u.suspension?.let { throw ApiError(Codes.ACCOUNT_SUSPENDED, it) } }

    /** The badge of an episode for a user: 1 to buy, 2 free, 3 bought, 4 rented with a ticket. */
    fun badge(u: StubUser?, e: StubEpisode) = when {
        e.point == 0 -> 2
        u != null && e.id in u.boughtEpisodes -> 3
        u != null && u.rentedEpisodes[e.id]?.isAfter(LocalDateTime.now()) == true -> 4
        else -> 1
    }

    fun canRead(u: StubUser?, e: StubEpisode) = badge(u, e) != 1 ||
        (u != null && catalogue.magazines.any { it.id == e.magazineId && it.id in u.boughtMagazines })

    /** 3 bought, 4 to be reserved (not out yet), 5 reserved, else 1. */
    fun comicBadge(u: StubUser?, c: StubComic) = when {
        u != null && c.id in u.boughtComics -> 3
        c.release.isAfter(LocalDate.now()) -> if (u != null && c.id in u.reservations) 5 else 4
        else -> 1
    }

    /** The post text ends with the title's link, to which the title page adds its tab ("&tab=N"). */
    fun share(t: StubTitle) = "$base/share/title?title_id=${t.id}".let { obj(TitleShare::class, "title_name" to t.name, "twitter_post_text" to "Reading ${t.name} $it", "url" to it) }

    fun title(t: StubTitle, u: StubUser?): Map<String, Any?> {
        val read = t.episodes.filter { u != null && it.id in u.viewedEpisodes }
        return obj(
            Title::class,
            "title_id" to t.id, "title_name" to t.name, "author_text" to t.author, "author_list" to listOf(t.author),
            "introduction_text" to "${t.name}, a story by ${t.author}.", "short_introduction_text" to t.name,
            "thumbnail_image_url" to image("title/${t.id}/thumbnail"), "thumbnail_rect_image_url" to image("title/${t.id}/rect"),
            "banner_image_url" to image("title/${t.id}/banner"), "feature_image_url" to image("title/${t.id}/feature"),
            "episode_id_list" to t.episodes.map { it.id }, "episode_order" to 1, "first_episode_id" to t.episodes.first().id,
            "free_episode_count" to t.episodes.count { it.point == 0 }, "total_episode_count" to t.episodes.size,
            "latest_free_episode_id" to t.episodes.last { it.point == 0 }.id, "latest_paid_episode_id" to listOf(t.episodes.last().id),
            // Others' favourites: the title page adds the user's own (TitleStateUpdater 10).
            "favorite_display" to 1, "favorite_score" to t.score + users.values.count { it !== u && t.id in it.favorites },
            "favorite_status" to if (u != null && t.id in u.favorites) 2 else 1,
            "support_display" to 1, "support_score" to users.values.count { u2 -> t.episodes.any { it.id in u2.freeSupports } },
            "support_status" to if (u != null && t.episodes.any { it.id in u.freeSupports }) 2 else 1,
            "magazine_category" to t.magazineCategory, "publish_category" to 1, "genre_id_list" to t.genreIds,
            "title_ticket_enabled" to if (t.ticketEnabled) 1 else 0, "age_rating" to 0,
            "last_read_episode_id" to read.lastOrNull()?.id, "next_read_episode_id" to t.episodes.firstOrNull { it !in read }?.id,
            "total_comic_count" to t.comics.size, "first_comic_id" to t.comics.first().id,
            "free_comic_count" to 0, "title_share_ret" to share(t),
            "point_back_rate_list" to POINT_BACK_RATES.map { (cond, rate) -> obj(TitlePointback::class, "cond_pay_point" to cond, "rate" to rate) },
        )
    }

    fun episode(e: StubEpisode, u: StubUser?) = obj(
        Episode::class,
        "episode_id" to e.id, "title_id" to e.title.id, "episode_name" to e.name, "index" to e.index, "point" to e.point,
        "badge" to badge(u, e), "is_viewed" to if (u != null && e.id in u.viewedEpisodes) 1 else 0,
        "thumbnail_image_url" to image("episode/${e.id}/thumbnail"), "first_page_image_url" to image("episode/${e.id}/page/1"),
        "ticket_rental_enabled" to if (e.title.ticketEnabled && e.point > 0) 1 else 0, "single_sale_enabled" to 1,
        // viewing_direction 0: the reader's own setting chooses the viewer (and the mode button switches it).
        "view_bulk_buy" to 1, "viewing_direction" to 0, "magazine_id" to e.magazineId,
        "comment_num" to comments.count { it.episodeId == e.id }, "start_time" to now(),
        "rental_finish_time" to u?.rentedEpisodes?.get(e.id)?.let(::time),
    )

    fun comic(c: StubComic, u: StubUser?) = obj(
        ComicDetail::class,
        "comic_id" to c.id, "title_id" to c.title.id, "comic_name" to c.name, "volume" to "${c.volume}",
        "published_order" to c.volume, "cover_image_url" to image("comic/${c.id}/cover"), "badge" to comicBadge(u, c),
        "point" to c.point, "is_trial_reading" to 1, "viewing_direction" to 1, "start_time" to day(c.release),
        "is_viewed" to 0, "reservation_point" to if (c.release.isAfter(LocalDate.now())) c.point else null,
        "reservation_status" to if (u != null && c.id in u.reservations) 1 else 0,
    )

    fun magazine(m: StubMagazine, u: StubUser?) = obj(
        Magazine::class,
        "magazine_id" to m.id, "magazine_category_id" to m.category, "magazine_category_name" to m.categoryName,
        "issue_text" to m.issue, "description" to "${m.categoryName} ${m.issue}", "cover_image_url" to image("magazine/${m.id}/cover"),
        "episode_id_list" to m.episodeIds, "paid_point" to m.point, "release_date" to now(),
        "badge" to if (u != null && m.id in u.boughtMagazines) 3 else 1, "is_subscription" to 0,
    )

    @Volatile
    var base = ""

    fun image(name: String) = "$base/img/$name.png"
}
