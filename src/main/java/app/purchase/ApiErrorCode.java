/*
 * Maps numeric error codes to pairs of Android string resource ids, one for a dialog title and one
 * for its message, which callers read from titleResId and messageResId. Codes are grouped by their
 * thousands digit into blocks of related failures. Within a block they are grouped again by
 * hundreds into sub-areas, such as point and ticket balances (2100s) or nicknames (2300s). Many
 * constants carry no text of their own and fall back to the common_dialog_title_common_error title
 * with the error_message_network message. The enum only holds data: it has no method that looks up
 * a constant from a code, and its fields are fixed when each constant is created.
 */
package app.purchase;

import com.kodansha.kmanga.R;

/**
 * No two constants share a code, and values such as 1005, 3303, 4005 and 5203 are not assigned. A
 * search from a code to a constant therefore finds at most one match, and this holds only as long
 * as new entries keep their codes unique.
 */
public enum ApiErrorCode {
    // 1000 番台
    REQUEST_PARAMETER_INVALID(1001, R.string.error_title_error_occur, R.string.error_message_request_parameter_invalid),
    UNDEFINED_PLATFORM(1002, R.string.error_title_error_occur, R.string.error_message_undefined_platform),
    INVALID_HASH(1003, R.string.error_title_error_occur, R.string.error_message_invalid_hash),
    INVALID_DEVICE(1004, R.string.error_title_error_occur, R.string.error_message_invalid_device),
    /**
     * Entries 1001–1004 use the error_title_error_occur title, while these two switch to the
     * common error title, each with a message of its own.
     */
    NO_NATIONAL_INFORMATION(1006, R.string.common_dialog_title_common_error, R.string.error_message_no_national_information),
    REGION_UNAVAILABLE(1007, R.string.common_dialog_title_common_error, R.string.error_message_region_unavailable),
    /**
     * Codes 1095 and 1096 have no dedicated text: their title and message ids equal those of
     * COMMON_NETWORK_ERROR, so they produce the same dialog as that fallback.
     */
    DEPRECATED_API(1095, R.string.common_dialog_title_common_error, R.string.error_message_network),
    INCOMPATIBLE_OS_VERSION(1096, R.string.common_dialog_title_common_error, R.string.error_message_network),
    /**
     * FORCE_UPDATE and SERVER_MAINTENANCE are the only 1000-series entries with titles of their
     * own; every other entry in the block uses either error_title_error_occur or the common error
     * title.
     */
    FORCE_UPDATE(1097, R.string.error_title_force_update, R.string.error_message_force_update),
    SERVER_MAINTENANCE(1098, R.string.error_title_maintenance, R.string.error_message_maintenance),
    SERVER_ERROR(1099, R.string.error_title_error_occur, R.string.error_message_server_error),
    /**
     * Both web-token codes reuse the generic network message, like 1095 and 1096.
     */
    WEB_TOKEN_INVALID(1101, R.string.common_dialog_title_common_error, R.string.error_message_network),
    WEB_TOKEN_CREATE_FAILED(1102, R.string.common_dialog_title_common_error, R.string.error_message_network),
    // 2000 番台
    USER_NOT_EXIST(2000, R.string.common_dialog_title_common_error, R.string.error_message_user_not_exist),
    ACCOUNT_NOT_ACTIVE(2001, R.string.common_dialog_title_common_error, R.string.error_message_account_not_active),
    USER_LOGIN_FAILED(2002, R.string.common_dialog_title_common_error, R.string.error_message_user_login_failed),
    USER_CONNECT_DEVICE_OVER(2003, R.string.common_dialog_title_common_error, R.string.error_message_user_connect_device_over),
    USER_LOGOUT_FAILED(2004, R.string.common_dialog_title_common_error, R.string.error_message_user_logout_failed),
    ACCOUNT_INVALID_EMAIL(2005, R.string.common_dialog_title_common_error, R.string.error_message_account_invalid_email),
    ACCOUNT_INVALID_PASSWORD(2006, R.string.common_dialog_title_common_error, R.string.error_message_account_invalid_password),
    ACCOUNT_ALREADY_REGISTERED(2007, R.string.common_dialog_title_common_error, R.string.error_message_account_already_registered),
    ACCOUNT_EMAIL_USED(2008, R.string.common_dialog_title_common_error, R.string.error_message_account_email_used),
    ACCOUNT_SAVE_FAILED(2009, R.string.common_dialog_title_common_error, R.string.error_message_account_save_failed),
    EXISTS_ORIGINAL_UUID(2010, R.string.common_dialog_title_common_error, R.string.error_message_exists_original_uuid),
    USER_NOT_LOGIN(2011, R.string.common_dialog_title_common_error, R.string.error_message_user_not_login),
    ACCOUNT_UNREGISTERED(2012, R.string.common_dialog_title_common_error, R.string.error_message_account_unregistered),
    ACCOUNT_RESIGNED(2013, R.string.common_dialog_title_common_error, R.string.error_message_account_resigned),
    /**
     * From 2000 to 2019, every entry uses the common error title except ACCOUNT_BANNED, which uses
     * the access-denied title, and COMMON_BAN (2018), which has its own title and description.
     */
    ACCOUNT_BANNED(2014, R.string.error_title_access_denied, R.string.error_message_account_banned),
    ACCOUNT_EMAIL_RESIGNED(2015, R.string.common_dialog_title_common_error, R.string.error_message_account_email_resigned),
    SERVICE_SUSPEND(2016, R.string.common_dialog_title_common_error, R.string.service_suspend_dialog_title_text),
    /**
     * Falls back to the generic network message instead of a token-specific one.
     */
    ACCOUNT_MODIFY_INVALID_TOKEN(2017, R.string.common_dialog_title_common_error, R.string.error_message_network),
    COMMON_BAN(2018, R.string.common_ban_dialog_title_text, R.string.common_ban_desc_text),
    /**
     * Holds the same title and message ids as SERVICE_SUSPEND (2016), so the two codes give
     * identical dialog text.
     */
    ACCOUNT_SUSPENDED(2019, R.string.common_dialog_title_common_error, R.string.service_suspend_dialog_title_text),

    /**
     * ACCOUNT_HAS_EPISODE leaves the common title and uses error_title_buying, the title shared
     * with purchase-related entries such as EPISODE_BOUGHT_FAILED and INVALID_RECEIPT.
     */
    ACCOUNT_POINT_SHORTAGE(2100, R.string.common_dialog_title_common_error, R.string.error_message_account_point_shortage),
    ACCOUNT_TICKET_SHORTAGE(2101, R.string.common_dialog_title_common_error, R.string.error_message_account_ticket_shortage),
    ACCOUNT_HAS_EPISODE(2102, R.string.error_title_buying, R.string.error_message_account_has_episode),

    /**
     * The support (2200s), mini-game (2400s) and notice (2500s) sub-blocks use their dedicated
     * titles for every entry. In the nickname sub-block (2300s), only 2301 and 2302 use the
     * nickname title; 2300, 2303, 2304 and 2305 keep the common title.
     */
    ALREADY_FREE_SUPPORTED(2200, R.string.error_title_support, R.string.error_message_already_free_supported),
    SUPPORT_NOT_ALLOWED(2201, R.string.error_title_support, R.string.error_message_support_not_allowed),

    PROFILE_UPDATE_FAILED(2300, R.string.common_dialog_title_common_error, R.string.error_message_profile_update_failed),
    INVALID_NICKNAME(2301, R.string.error_title_nickname, R.string.error_message_invalid_nickname),
    NICKNAME_CHARACTER_LIMIT_OVER(2302, R.string.error_title_nickname, R.string.error_message_nickname_character_limit_over),
    NICKNAME_PROHIBITED_WORD(2303, R.string.common_dialog_title_common_error, R.string.error_message_nickname_prohibited_word),
    NICKNAME_VIOLATED_ACCOUNT(2304, R.string.common_dialog_title_common_error, R.string.error_message_nickname_violated_account),
    NICKNAME_OVER_LIMIT_PER_TERM(2305, R.string.common_dialog_title_common_error, R.string.error_message_nickname_over_limit_per_term),

    MINIGAME_OVER_LIMIT_PER_DAY(2400, R.string.error_title_mini_game, R.string.error_message_minigame_over_limit_per_day),
    MINIGAME_ALREADY_RECEIVED(2401, R.string.error_title_mini_game, R.string.error_message_minigame_already_received),

    NOTICE_PRIVILEGE_NOT_EXIST(2500, R.string.error_title_notice, R.string.error_message_notice_privilege_not_exist),
    NOTICE_ALREADY_RECEIVED(2501, R.string.error_title_notice, R.string.error_message_notice_already_received),
    ACCOUNT_NOTICE_NOT_EXIST(2502, R.string.error_title_notice, R.string.error_message_account_notice_not_exist),

    /**
     * Uses the generic network message, unlike PROFILE_UPDATE_FAILED (2300), which has a message
     * of its own.
     */
    PROFILE_ICON_UPDATE_FAILED(2600, R.string.common_dialog_title_common_error, R.string.error_message_network),

    // 3000 番台
    TITLE_NOT_FOUND(3000, R.string.common_dialog_title_common_error, R.string.error_message_title_not_found),
    /**
     * The 3000s IS_NOT_SAME entries (3001, 3002, 3101, 3302, 3601) each carry a specific message,
     * whereas COMIC_POINT_IS_NOT_SAME (8101) shows only the generic network message.
     */
    TITLE_TICKET_IS_NOT_SAME(3001, R.string.common_dialog_title_common_error, R.string.error_message_title_ticket_is_not_same),
    TITLE_POINT_BACK_IS_NOT_SAME(3002, R.string.common_dialog_title_common_error, R.string.error_message_title_point_back_is_not_same),

    EPISODE_NOT_FOUND(3100, R.string.common_dialog_title_common_error, R.string.error_message_episode_not_found),
    EPISODE_POINT_IS_NOT_SAME(3101, R.string.common_dialog_title_common_error, R.string.error_message_episode_point_is_not_same),
    EPISODE_BOUGHT_FAILED(3102, R.string.error_title_buying, R.string.error_message_episode_bought_failed),
    EPISODE_CAN_NOT_READ_TICKET(3103, R.string.common_dialog_title_common_error, R.string.error_message_episode_can_not_read_ticket),
    EPISODE_UNRELEASED(3104, R.string.common_dialog_title_common_error, R.string.error_message_episode_unreleased),
    EPISODE_UNPACHASED(3105, R.string.common_dialog_title_common_error, R.string.error_message_episode_unpachased),
    ACCOUNT_VIEW_EPISODE_REGISTERED(3106, R.string.common_dialog_title_common_error, R.string.error_message_account_view_episode_registered),
    /**
     * The message resource name drops the BY_SAME_UUID part of the constant name, so constant
     * names and resource names cannot be relied on to match; trace text by the id passed here.
     */
    TITLE_TICKET_ALREADY_USED_BY_SAME_UUID(3107, R.string.common_dialog_title_common_error, R.string.error_message_title_ticket_already_used),

    WEEKLY_TITLE_NOT_FOUND(3200, R.string.common_dialog_title_common_error, R.string.error_message_weekly_title_not_found),

    MAGAZINE_NOT_FOUND(3300, R.string.common_dialog_title_common_error, R.string.error_message_magazine_not_found),
    MAGAZINE_POINT_NOT_EXIST(3301, R.string.error_title_buying, R.string.error_message_magazine_point_not_exist),
    MAGAZINE_POINT_IS_NOT_SAME(3302, R.string.error_title_buying, R.string.error_message_magazine_point_is_not_same),
    /**
     * 3303 is skipped. The magazine purchase entries 3301, 3302 and 3304 share the buying title,
     * while MAGAZINE_NOT_FOUND keeps the common one.
     */
    MAGAZINE_ALREADY_PURCHASED(3304, R.string.error_title_buying, R.string.error_message_magazine_already_purchased),

    FAVORITE_TITLE_REGISTERED(3400, R.string.error_title_favorite, R.string.error_message_favorite_title_registered),
    FAVORITE_TITLE_UPPER_LIMIT(3401, R.string.error_title_favorite, R.string.error_message_favorite_title_upper_limit),
    FAVORITE_TITLE_SAVE_FAILED(3402, R.string.error_title_favorite, R.string.error_message_favorite_title_save_failed),
    FAVORITE_TITLE_DELETE_FAILED(3403, R.string.error_title_favorite, R.string.error_message_favorite_title_delete_failed),

    /**
     * The 3500s hold a single entry at 3501; no constant uses 3500.
     */
    SUBSCRIPTION_NOT_FOUNT(3501, R.string.error_title_buying, R.string.error_message_subscription_not_fount),

    EVENT_NOT_FOUND(3600, R.string.error_title_event, R.string.error_message_event_not_found),
    /**
     * This is the only 3600s entry titled with error_title_buying; 3600, 3602 and 3603 use
     * error_title_event.
     */
    EVENT_POINT_IS_NOT_SAME(3601, R.string.error_title_buying, R.string.error_message_event_point_is_not_same),
    EVENT_NOT_FOR_SALE(3602, R.string.error_title_event, R.string.error_message_event_not_for_sale),
    EVENT_ALREADY_PURCHASED(3603, R.string.error_title_event, R.string.error_message_event_already_purchased),

    /**
     * All nine lottery entries, 3700 through 3708, use the event title, each with a separate
     * message.
     */
    LOTTERY_CAMPAIGN_NOT_FOUND(3700, R.string.error_title_event, R.string.error_message_lottery_campaign_not_found),
    LOTTERY_CAMPAIGN_IS_INACTIVE(3701, R.string.error_title_event, R.string.error_message_lottery_campaign_is_inactive),
    LOTTERY_CAMPAIGN_JOIN_LIMIT(3702, R.string.error_title_event, R.string.error_message_lottery_campaign_join_limit),
    LOTTERY_CAMPAIGN_POINT_LIMIT(3703, R.string.error_title_event, R.string.error_message_lottery_campaign_point_limit),
    LOTTERY_CAMPAIGN_RECEIVE_REWARD_FAILED(3704, R.string.error_title_event, R.string.error_message_lottery_campaign_receive_reward_failed),
    LOTTERY_CAMPAIGN_RECEIVE_POINTREWARD_FAILED(3705, R.string.error_title_event, R.string.error_message_lottery_campaign_receive_pointreward_failed),
    LOTTERY_CAMPAIGN_RECEIVE_TICKETREWARD_FAILED(3706, R.string.error_title_event, R.string.error_message_lottery_campaign_receive_ticketreward_failed),
    LOTTERY_CAMPAIGN_REWARD_NOT_RECEIVABLE(3707, R.string.error_title_event, R.string.error_message_lottery_campaign_reward_not_receivable),
    LOTTERY_CAMPAIGN_REWARD_NOT_FOUND(3708, R.string.error_title_event, R.string.error_message_lottery_campaign_reward_not_found),

    RANKING_NOT_EXISTS(3800, R.string.common_dialog_title_common_error, R.string.error_message_ranking_not_exists),

    /**
     * Shows only the common title and the generic network message.
     */
    LOGINBONUS_ALREADY_DISTRIBUTED(3900, R.string.common_dialog_title_common_error, R.string.error_message_network),

    // 4000 番台
    INVALID_RECEIPT(4001, R.string.error_title_buying, R.string.error_message_invalid_receipt),
    /**
     * Entries 4001–4004, 4007 and 4008 use the buying title; 4006, 4009 and 4010 use the common
     * title, and 4005 is unassigned.
     */
    ASSET_NOT_FOUND(4002, R.string.error_title_buying, R.string.error_message_asset_not_found),
    SUBSCRIBE_OTHER_PLACE(4003, R.string.error_title_buying, R.string.error_message_subscribe_other_place),
    ACKNOWLEDGE_RECEIPT_FAILED(4004, R.string.error_title_buying, R.string.error_message_acknowledge_receipt_failed),
    SHOP_IS_INACTIVE(4006, R.string.common_dialog_title_common_error, R.string.error_message_shop_is_inactive),
    ASSET_IS_NOT_AVAILABLE_TO_PURCHASE(4007, R.string.error_title_buying, R.string.error_message_asset_is_not_available_to_purchase),
    /**
     * The message resource is named billing_amount_limit_excess, so the wording differs from the
     * constant name.
     */
    PURCHASE_AMOUNT_LIMIT_OVER(4008, R.string.error_title_buying, R.string.error_message_billing_amount_limit_excess),
    ALREADY_HAVE_ENOUGH_POINT(4009, R.string.common_dialog_title_common_error, R.string.error_message_network),
    /**
     * Holds the same pair of ids as SHOP_IS_INACTIVE (4006), so the two codes show identical text.
     */
    GCP_SHOP_ITEM_IS_ZERO(4010, R.string.common_dialog_title_common_error, R.string.error_message_shop_is_inactive),

    // 5000 番台
    NOAH_OFFER_COMMIT_FAILED(5100, R.string.common_dialog_title_common_error, R.string.error_message_noah_offer_commit_failed),
    /**
     * The 5000 block has one entry at 5100, then a run from 5200 to 5204 with 5203 unassigned.
     * Every entry in the block uses the common title with a specific message.
     */
    NOAH_CALLBACK_REWARD_DUPLICATE(5200, R.string.common_dialog_title_common_error, R.string.error_message_noah_callback_reward_duplicate),
    NOAH_CALLBACK_OAUTH_UNAUTHORIZED(5201, R.string.common_dialog_title_common_error, R.string.error_message_noah_callback_oauth_unauthorized),
    NOAH_CALLBACK_INVALID_CONSUMERKEY(5202, R.string.common_dialog_title_common_error, R.string.error_message_noah_callback_invalid_consumerkey),
    NOAH_CALLBACK_SAVE_FAILED(5204, R.string.common_dialog_title_common_error, R.string.error_message_noah_callback_save_failed),

    // 6000 番台
    POST_COMMENT_IMMORTALITY_ACTION(6100, R.string.common_dialog_title_common_error, R.string.error_message_post_comment_immortality_action),
    /**
     * Comment-posting codes are spaced by hundreds (6100, 6200, 6300/6301, 6500), and all of them
     * use the common title.
     */
    POST_COMMENT_INFORMAL_ACTION(6200, R.string.common_dialog_title_common_error, R.string.error_message_post_comment_informal_action),
    POST_COMMENT_OVER_COMMENT_CHARACTER_LIMIT(6300, R.string.common_dialog_title_common_error, R.string.error_message_post_comment_over_comment_character_limit),
    POST_COMMENT_OVER_POST_CONTINUE_LIMIT(6301, R.string.common_dialog_title_common_error, R.string.error_message_post_comment_over_post_continue_limit),
    POST_COMMENT_POST_FAILED(6500, R.string.common_dialog_title_common_error, R.string.error_message_post_comment_post_failed),

    // 7000 番台
    VIDEO_EPISODE_OVER_LIMIT_PER_DAY(7000, R.string.common_dialog_title_common_error, R.string.error_message_video_episode_over_limit_per_day),
    /**
     * The 7000 block runs without gaps from 7000 to 7003, each entry with a specific message under
     * the common title.
     */
    TITLE_VIDEO_EPISODE_IS_NOT_ENABLED(7001, R.string.common_dialog_title_common_error, R.string.error_message_title_video_episode_is_not_enabled),
    ACCOUNT_TICKET_IS_NOT_SHORTAGE(7002, R.string.common_dialog_title_common_error, R.string.error_message_account_ticket_is_not_shortage),
    VIDEO_EPISODE_TOKEN_INVALID(7003, R.string.common_dialog_title_common_error, R.string.error_message_video_episode_token_invalid),

    // 8000 番台
    COMIC_NOT_FOUND(8100, R.string.common_dialog_title_common_error, R.string.error_message_network),
    /**
     * Entries 8100 through 8104 all carry the common title and network message, the same ids as
     * COMMON_NETWORK_ERROR.
     */
    COMIC_POINT_IS_NOT_SAME(8101, R.string.common_dialog_title_common_error, R.string.error_message_network),
    COMIC_ALREADY_PURCHASED(8102, R.string.common_dialog_title_common_error, R.string.error_message_network),
    COMIC_UNPURCHASED(8103, R.string.common_dialog_title_common_error, R.string.error_message_network),
    ACCOUNT_VIEW_COMIC_REGISTERED(8104, R.string.common_dialog_title_common_error, R.string.error_message_network),
    /**
     * This is the only comic entry with its own title; 8106 and 8107 keep the common title but
     * have reservation-specific messages.
     */
    COMIC_RESERVATION_IS_INACTIVE(8105, R.string.dialog_reservation_comic_error_title, R.string.dialog_reservation_comic_error_message),
    COMIC_ALREADY_RESERVED(8106, R.string.common_dialog_title_common_error, R.string.dialog_reservation_comic_already_reserved_error_message),
    COMIC_NOT_RESERVED(8107, R.string.common_dialog_title_common_error, R.string.dialog_reservation_comic_not_reserved_error_message),

    /**
     * Code 1 lies outside every numbered block, so it cannot collide with them. Its title and
     * message pair is the fallback that many entries above reuse.
     */
    COMMON_NETWORK_ERROR(1, R.string.common_dialog_title_common_error, R.string.error_message_network),
    /**
     * The semicolon on its own line ends the constant list, so a new entry can go above it with a
     * trailing comma like the others.
     */
    ;

    /**
     * The integer that identifies the error, for example 4001 for INVALID_RECEIPT. It is public
     * and final, so callers read it directly.
     */
    public final int code;
    /**
     * An Android R.string id, not text, so it must be resolved through a Context's resources
     * before it can be displayed.
     */
    public final int titleResId;
    /**
     * Resolved the same way as the title. The same id can appear in many constants,
     * error_message_network above all.
     */
    public final int messageResId;

    /**
     * Stores the three values unchanged and without checks. Each constant runs this constructor
     * once, when the enum class is initialised.
     */
    ApiErrorCode(final int code, final int titleResId, final int messageResId) {
        this.code = code;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }
}
