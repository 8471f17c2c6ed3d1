/*
 * Builds the stub's route table for users, accounts, profiles, notices, the login bonus, mini
 * games and the lottery, all over one shared StubState: each handler reads request parameters
 * through r.str, r.int or r.params, works on the StubUser that r.user gives or on the state's
 * users and links maps, and answers with ok(...) for its generated response class or throws
 * ApiError with a Codes value. Login maps a device's user id to the account owner's id in s.links;
 * logout drops that link, or clears loggedIn when the target has no link; resign removes the user
 * and every link that points at it. Mini-game plays, lottery joins and login-bonus days are keyed
 * by LocalDate.now(), so their daily limits follow the server clock's calendar day. Mini games and
 * the lottery need a start call before finish: start stores pendingMinigame or lotteryReward, and
 * finish pays out only when the sent id matches the stored one, then clears it, so a second finish
 * for the same id fails.
 */
package stub.api

import com.calvotor.mage2.generated.model.*
import java.time.LocalDate

private const val MINIGAME_LIMIT = 3
private const val LOTTERY_LIMIT = 1
private const val CAMPAIGN_ID = 1

/** Users, accounts, profiles, notices, app start, login bonus, mini game and lottery. */
fun userEndpoints(s: StubState) = routes(
    "/user/register" to (GetUserInfoResponse::class by { r ->
        // The same device (original_uuid) with is_overwrite keeps its user; otherwise a new one.
        val uuid = r.str("original_uuid")
        val u = s.users.values.find { it.uuid == uuid && uuid.isNotEmpty() && r.int("is_overwrite") == 1 }
            ?: StubUser(s.nextUserId++, uuid.ifEmpty { java.util.UUID.randomUUID().toString() }).also { s.users[it.id] = it }
        // The device's Play Integrity answer that came with it, for the nonce that it names.
        u.integrity = r.str("token") to r.str("nonce")
        userInfo(u)
    }),
    // A device logged in to an account keeps its own user id (the app takes it as the device's
    // user and marks its own row of the account's devices by it) and its own login, which lasts
    // while it is linked; its data is the account's.
    "/user" to (GetUserInfoResponse::class by { r ->
        val id = r.int("user_id")
        userInfo(r.user, id, id in s.links || r.user.loggedIn)
    }),
    "/user/challenge" to (UserChallengeResponse::class by { r ->
        // A fresh nonce for the device attestation, web-safe Base64 as Play Integrity takes it.
        val nonce = ByteArray(24).also { java.security.SecureRandom().nextBytes(it) }
        r.user.challenge = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(nonce)
        ok(UserChallengeResponse::class, "challenge" to r.user.challenge)
    }),
    "/user/login" to (UserLoginResponse::class by { r ->
        val owner = s.users.values.find { it.email == r.str("email") && it.password == r.str("password") && it.email != null }
            ?: throw ApiError(Codes.USER_LOGIN_FAILED, "login failed")
        owner.loggedIn = true
        // The device's user now acts as the account's user (its points, purchases, profile).
        r.int("user_id").takeIf { it != owner.id && it in s.users }?.let { s.links[it] = owner.id }
        ok(UserLoginResponse::class)
    }),
    "/user/logout" to (UserLogoutResponse::class by { r ->
        // A linked device leaves the account and is its own user again; the account's own device logs out.
        val target = r.int("target_user_id", r.int("user_id"))
        if (s.links.remove(target) == null) s.user(target).loggedIn = false
        ok(UserLogoutResponse::class)
    }),
    "/user/device/save" to (UserDeviceSaveResponse::class by { r -> r.user; ok(UserDeviceSaveResponse::class) }),
    "/user/push_notification/save" to (UserPushNotificationSaveResponse::class by { r ->
        r.user.pushNotice = r.int("notice_status")
        ok(UserPushNotificationSaveResponse::class, "push_notification_notice" to r.user.pushNotice)
    }),
    "/app/boot" to (AppBootResponse::class by { r ->
        val u = r.user
        val today = LocalDate.now()
        ok(
            AppBootResponse::class,
            "account_point" to u.point, "today_minigame_count" to (u.minigamePlays[today] ?: 0), "minigame_count_limit" to MINIGAME_LIMIT,
            "today_video_count" to (u.videoViews[today] ?: 0), "video_count_limit" to VIDEO_LIMIT,
            "is_new_user" to if (u.viewedEpisodes.isEmpty()) 1 else 0, "is_purchased" to if (u.purchases.isEmpty()) 0 else 1,
            "account_paid_title_id_list" to s.catalogue.titles.filter { t -> t.episodes.any { it.id in u.boughtEpisodes } }.map { it.id },
            "latest_purchase_comic_id_list" to u.boughtComics.toList(),
            // The user's reserved volumes whose release day has come, and the volumes still to come,
            // each reservable from the day that its title's previous volume came out.
            "latest_release_comic_list" to u.reservations.keys.map { s.catalogue.comic(it) }.filter { !it.release.isAfter(today) }.map {
                obj(LatestReleaseComic::class, "title_id" to it.title.id, "comic_id" to it.id, "release_date" to it.release.toString())
            },
            "latest_reservation_comic_list" to s.catalogue.comics.filter { it.release.isAfter(today) }.map { c ->
                val start = c.title.comics.filter { it.volume < c.volume }.maxOfOrNull { it.release } ?: today
                obj(LatestReservationComic::class, "title_id" to c.title.id, "comic_id" to c.id, "reservation_start_date" to start.toString())
            },
        )
    }),
    "/version/check" to (CheckVersionResponse::class by { r ->
        if ((r.str("os_version").substringBefore('.').toIntOrNull() ?: 0) < s.minOsVersion) throw ApiError(Codes.INCOMPATIBLE_OS_VERSION, s.osNotice)
        ok(CheckVersionResponse::class, "connect_server" to s.base, "country" to s.country, "server_time" to now())
    }),
    // The first start's terms and privacy policy pages, which the account also links to.
    "/app/rule" to (AppRuleResponse::class by { ok(AppRuleResponse::class, "terms_of_service_url" to "${s.base}/terms", "privacy_policy_url" to "${s.base}/privacy") }),
    "/terms_of_service/accept" to (BaseResponse::class by { r -> r.user; ok(BaseResponse::class) }),
    "/privacy_policy/accept" to (BaseResponse::class by { r -> r.user; ok(BaseResponse::class) }),

    "/account" to (GetAccountResponse::class by { r ->
        val u = r.user
        ok(GetAccountResponse::class, "account" to obj(
            Account::class, "account_id" to u.id, "user_id" to u.id, "is_registerd" to if (u.email != null) 1 else 0,
            "email" to u.email, "nickname" to u.nickname, "birthyear" to u.birthyear, "gender" to u.gender,
            "icon_id" to u.iconId, "icon_name" to "Icon ${u.iconId}", "icon_image_url" to s.image("icon/${u.iconId}"),
            "is_display_country" to u.displayCountry,
            "device_list" to (listOf(u.id) + s.links.filterValues { it == u.id }.keys).map { obj(Device::class, "device_name" to "Android", "platform" to 2, "user_id" to it) },
            "terms_of_service" to obj(TermsOfService::class, "id" to 1, "is_accept" to 1, "url" to "${s.base}/terms"),
            "privacy_policy" to obj(PrivacyPolicy::class, "id" to 1, "is_accept" to 1, "url" to "${s.base}/privacy"),
        ))
    }),
    "/account/point" to (GetPointResponse::class by { r ->
        val u = r.user
        ok(
            GetPointResponse::class, "point" to obj(Point::class, "free_point" to u.freePoint, "paid_point" to u.paidPoint),
            // The premium tickets held, as one lot that the ticket details list (a month to use them).
            "ticket" to obj(Ticket::class, "total_num" to u.premiumTickets, "detail_list" to listOf(u.premiumTickets).filter { it > 0 }.map {
                obj(TicketDetail::class, "expired" to LocalDate.now().plusDays(30).toString(), "num" to it, "used_num" to 0, "outline" to "Premium ticket", "received_date" to u.ticketsReceived.toString())
            }),
            "paid_title_num" to s.catalogue.titles.count { t -> t.episodes.any { it.id in u.boughtEpisodes } },
        )
    }),
    "/account/point/all" to (GetAccountPointAllResponse::class by { r ->
        ok(GetAccountPointAllResponse::class, "app_paid_point" to r.user.paidPoint, "web_paid_point" to 0, "free_point" to r.user.freePoint)
    }),
    "/account/point/flow" to (GetAccountPointFlowResponse::class by { r ->
        ok(GetAccountPointFlowResponse::class, "account_point_flow_list" to r.page(r.user.pointFlow).map {
            obj(PointFlow::class, "amount" to it[0], "date" to it[1], "operation" to it[2], "outline" to it[3], "contents_name" to it[3])
        })
    }),
    "/account/ticket/flow" to (GetAccountTicketFlowResponse::class by { r ->
        ok(GetAccountTicketFlowResponse::class, "flow_list" to r.page(r.user.ticketFlow).map {
            obj(TicketFlow::class, "amount" to it[0], "date" to it[1], "operation" to it[2], "outline" to it[3])
        })
    }),
    "/account/presave" to (PreSaveAccountResponse::class by { r ->
        val email = checkEmail(s, r.str("email"))
        r.user.password = checkPassword(r.str("password"))
        r.user.email = email
        // The user of a saved account is logged in to it (login_status 2, the app's logged-in user).
        r.user.loggedIn = true
        ok(PreSaveAccountResponse::class)
    }),
    "/account/email/presave" to (AccountEmailPresaveResponse::class by { r ->
        if (r.user.password != r.str("password")) throw ApiError(Codes.ACCOUNT_INVALID_PASSWORD, "wrong password")
        r.user.email = checkEmail(s, r.params["new_email"] ?: r.str("email"))
        ok(AccountEmailPresaveResponse::class)
    }),
    "/account/password/presave" to (AccountPasswordPresaveResponse::class by { r ->
        val u = r.user
        if (u.password != r.str("current_password")) throw ApiError(Codes.ACCOUNT_INVALID_PASSWORD, "wrong password")
        u.password = checkPassword(r.str("new_password"))
        ok(AccountPasswordPresaveResponse::class)
    }),
    "/account/password/prereset" to (AccountPasswordPreresetResponse::class by { r ->
        val owner = s.users.values.find { it.email == r.str("email") } ?: throw ApiError(Codes.ACCOUNT_INVALID_EMAIL, "unknown email")
        owner.password = checkPassword(r.str("new_password"))
        ok(AccountPasswordPreresetResponse::class)
    }),
    "/account/resign" to (AccountResignResponse::class by { r ->
        val id = r.user.id
        s.users.remove(id)
        s.links.values.removeAll { it == id }
        ok(AccountResignResponse::class)
    }),

    "/profile/save" to (SaveProfileResponse::class by { r ->
        val u = r.user
        r.params["nickname"]?.let {
            if (it.length > 20) throw ApiError(Codes.NICKNAME_CHARACTER_LIMIT_OVER, "nickname too long")
            u.nickname = it
        }
        r.params["birthyear"]?.toIntOrNull()?.takeIf { it > 0 }?.let { u.birthyear = it }
        r.params["birth_ym"]?.takeIf { it.isNotEmpty() }?.let { u.birthYm = it }
        r.params["gender"]?.toIntOrNull()?.let { u.gender = it }
        r.params["is_display_country"]?.toIntOrNull()?.let { u.displayCountry = it }
        ok(SaveProfileResponse::class, "profile" to obj(Profile::class, "user_id" to u.id, "birthyear" to u.birthyear, "gender" to u.gender, "nickname" to u.nickname))
    }),
    "/profile/icon/list" to (GetProfileIconListResponse::class by { r ->
        ok(GetProfileIconListResponse::class, "current_icon_id" to r.user.iconId, "icon_list" to (1..4).map {
            obj(ProfileIcon::class, "icon_id" to it, "icon_name" to "Icon $it", "icon_image_url" to s.image("icon/$it"), "icon_start_time" to now(), "icon_weight" to it, "icon_status" to 1)
        })
    }),
    "/profile/icon/save" to (SaveProfileIconResponse::class by { r ->
        r.user.iconId = r.int("icon_id").takeIf { it in 1..4 } ?: throw ApiError(Codes.REQUEST_PARAMETER_INVALID, "no such icon")
        ok(SaveProfileIconResponse::class)
    }),

    "/notice/list" to (GetNoticeListResponse::class by { r ->
        val u = r.user
        ok(GetNoticeListResponse::class, "notice_list" to r.page(NOTICES.indices.toList()).map { i ->
            obj(Notice::class, "notice_id" to i + 1, "title_text" to NOTICES[i].first, "notice_date" to now(), "is_viewd" to (i + 1 in u.readNotices))
        })
    }),
    "/notice/unread" to (GetUnreadNoticeResponse::class by { r ->
        val unread = NOTICES.indices.filter { i -> i + 1 !in r.user.readNotices }
        ok(GetUnreadNoticeResponse::class, "number" to unread.size, "title" to (unread.firstOrNull()?.let { NOTICES[it].first } ?: ""))
    }),
    "/notice/view" to (GetNoticeViewResponse::class by { r ->
        val id = r.int("notice_id")
        val notice = NOTICES.getOrNull(id - 1) ?: throw ApiError(Codes.ACCOUNT_NOTICE_NOT_EXIST, "no such notice")
        r.user.readNotices += id
        val present = NOTICE_PRESENTS[id]?.let { points ->
            obj(Present::class, "amount" to points, "type" to 1, "receive_enabled" to if (id in r.user.receivedPresents) 0 else 1)
        }
        ok(GetNoticeViewResponse::class, "title_text" to notice.first, "description_text" to notice.second, "present" to present)
    }),
    "/notice/privilege" to (NoticePrivilegeResponse::class by { r ->
        val id = r.int("notice_id")
        val points = NOTICE_PRESENTS[id] ?: throw ApiError(Codes.NOTICE_PRIVILEGE_NOT_EXIST, "the notice has no present")
        if (id in r.user.receivedPresents) throw ApiError(Codes.NOTICE_ALREADY_RECEIVED, "present already received")
        r.user.receivedPresents += id
        r.user.earn(points, "Notice present")
        ok(NoticePrivilegeResponse::class)
    }),

    "/loginbonus" to (GetLoginbonusResponse::class by { r ->
        val u = r.user
        val today = LocalDate.now()
        // The top tab asks on every visit; once the day's bonus is given, none is due.
        if (today in u.loginBonusDays) return@by ok(GetLoginbonusResponse::class, "loginbonus_list" to emptyList<Any>())
        u.loginBonusDays += today
        val days = u.loginBonusDays.size
        u.earn(bonusOfDay(days), "Login bonus day $days")
        ok(GetLoginbonusResponse::class, "loginbonus_list" to listOf(obj(
            Loginbonus::class, "loginbonus_id" to 1, "loginbonus_text" to "Daily login bonus", "loginbonus_get_text" to "Day $days: ${bonusOfDay(days)} points",
            "loginbonus_image" to s.image("loginbonus/1"), "start_time" to now(), "finish_time" to day(today.plusDays(30)), "receive_days" to days,
            "bonus_list" to (1..7).map { d -> obj(LoginbonusItem::class, "days" to d, "bonus_type" to 1, "amount" to bonusOfDay(d), "is_get" to if (d <= days) 1 else 0) },
        )))
    }),

    "/minigame/status" to (MinigameStatusResponse::class by { r ->
        val played = r.user.minigamePlays[LocalDate.now()] ?: 0
        ok(MinigameStatusResponse::class, "is_playable" to if (played < MINIGAME_LIMIT) 1 else 0, "today_minigame_count" to played, "minigame_count_limit" to MINIGAME_LIMIT)
    }),
    "/minigame/start" to (MinigameStartResponse::class by { r -> startMinigame(s, r.user) }),
    // The play that a watched ad earns (the app starts its games this way).
    "/minigame/continue" to (MinigameStartResponse::class by { r -> startMinigame(s, r.user) }),
    "/minigame/finish" to (MinigameFinishResponse::class by { r ->
        val u = r.user
        if (u.pendingMinigame == null || u.pendingMinigame != r.int("minigame_id")) throw ApiError(Codes.MINIGAME_ALREADY_RECEIVED, "reward already received")
        u.pendingMinigame = null
        val point = minigamePoint(u)
        u.earn(point, "Mini game")
        ok(MinigameFinishResponse::class, "reward_type" to 1, "point" to point, "is_continue" to 0)
    }),

    "/lottery_campaign/minigame/start" to (LotteryCampaignMinigameStartResponse::class by { r ->
        val u = r.user
        if (r.int("campaign_id") != CAMPAIGN_ID) throw ApiError(Codes.LOTTERY_CAMPAIGN_NOT_FOUND, "no such campaign")
        val key = CAMPAIGN_ID to LocalDate.now()
        if ((u.lotteryJoins[key] ?: 0) >= LOTTERY_LIMIT) throw ApiError(Codes.LOTTERY_CAMPAIGN_JOIN_LIMIT, "joined today already")
        u.lotteryJoins[key] = (u.lotteryJoins[key] ?: 0) + 1
        // The prize depends on the user and the day: 1 a point prize, 2 a premium ticket.
        val reward = 1 + (u.id + LocalDate.now().dayOfYear) % 2
        u.lotteryReward = reward
        ok(LotteryCampaignMinigameStartResponse::class, "minigame_url" to "${s.base}/lottery/play?campaign_id=$CAMPAIGN_ID", "is_success" to 1, "reward" to lotteryReward(reward))
    }),
    "/lottery_campaign/minigame/finish" to (LotteryCampaignMinigameFinishResponse::class by { r ->
        val u = r.user
        if (r.int("campaign_id") != CAMPAIGN_ID) throw ApiError(Codes.LOTTERY_CAMPAIGN_NOT_FOUND, "no such campaign")
        val reward = u.lotteryReward?.takeIf { it == r.int("reward_id") } ?: throw ApiError(Codes.LOTTERY_CAMPAIGN_REWARD_NOT_RECEIVABLE, "no reward to receive")
        u.lotteryReward = null
        if (reward == 1) u.earn(50, "Lottery") else { u.premiumTickets++; u.ticketFlow.add(0, listOf("+1", now(), 1, "Lottery")) }
        ok(LotteryCampaignMinigameFinishResponse::class, "reward" to lotteryReward(reward))
    }),
)

const val VIDEO_LIMIT = 3

/** The points that an episode read to its end earns the first time. */
const val FINISH_BONUS = 5

/** The points that a notice's present gives, by notice id. */
private val NOTICE_PRESENTS = mapOf(1 to 50)

private val NOTICES = listOf(
    "Welcome" to "Thank you for reading with us.",
    "New titles" to "Moon Kingdom has started.",
    "Maintenance" to "The service rests on Sunday night.",
)

private fun userInfo(u: StubUser, id: Int = u.id, loggedIn: Boolean = u.loggedIn) = ok(
    GetUserInfoResponse::class, "user_id" to id, "hash_key" to u.hashKey, "charge_type" to if (u.subscribed.isEmpty()) 1 else 2,
    "login_status" to if (loggedIn) 2 else 1, "subscription_categories" to u.subscribed.toList(),
    "push_notification_notice" to u.pushNotice, "original_uuid" to u.uuid, "email" to u.email, "gender" to (u.gender ?: 0),
)

private fun checkEmail(s: StubState, email: String): String {
    if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw ApiError(Codes.ACCOUNT_INVALID_EMAIL, "invalid email")
    if (s.users.values.any { it.email == email }) throw ApiError(Codes.ACCOUNT_EMAIL_USED, "email already used")
    return email
}

private fun checkPassword(password: String) =
    password.takeIf { it.length >= 8 } ?: throw ApiError(Codes.ACCOUNT_INVALID_PASSWORD, "password too short")

private fun bonusOfDay(day: Int) = 10 * ((day - 1) % 7 + 1)

private fun minigamePoint(u: StubUser) = 5 * ((u.minigamePlays[LocalDate.now()] ?: 1))

private fun startMinigame(s: StubState, u: StubUser): Map<String, Any?> {
    val today = LocalDate.now()
    val played = u.minigamePlays[today] ?: 0
    if (played >= MINIGAME_LIMIT) throw ApiError(Codes.MINIGAME_OVER_LIMIT_PER_DAY, "no more mini games today")
    u.minigamePlays[today] = played + 1
    val id = u.id * 100 + played + 1
    u.pendingMinigame = id
    return ok(MinigameStartResponse::class, "minigame_url" to "${s.base}/minigame/play?minigame_id=$id", "minigame_id" to id, "reward_type" to 1, "point" to minigamePoint(u))
}

// Its type as the app tells it: 2 points, 3 tickets (1 is a prize with no message).
private fun lotteryReward(reward: Int) =
    obj(LotteryCampaignReward::class, "id" to reward, "type" to reward + 1, "value" to if (reward == 1) "50" else "1")
