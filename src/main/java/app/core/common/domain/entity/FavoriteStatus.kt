package app.core.common.domain.entity

/**
 * A title's favorite state. The ordinal is the API's favorite_status: 0 the title can be added to
 * the favorites, 1 it is already one.
 */
enum class FavoriteStatus {
    FAVORITE,
    ALREADY_FAVORITE,
}
