package app.core.common.data.top

/**
 * The sections of the top screen that the server orders. key is the order's key in the top
 * response ("banner_large", "block_type_a", ...).
 */
enum class OrderKey {
    NONE,
    BANNER_LARGE,
    BANNER_MEDIUM,
    BANNER_MAGAZINE,
    TODAY_TITLE,
    RANKING,
    EVENT,
    BONUS_EPISODE,
    BLOCK_TYPE_A,
    BLOCK_TYPE_B,
    BLOCK_TYPE_C,
    BLOCK_TYPE_D,
    BLOCK_TYPE_E;

    val key: String = name.lowercase()
}
