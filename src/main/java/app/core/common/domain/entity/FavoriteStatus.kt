package app.core.common.domain.entity

import app.state.CodedEnum

/**
 * A title's favorite state; value is the API's favorite_status, read by its code (EnumUtils.fromCode,
 * serverEnumFromValue): FAVORITE is 2, the title is a favorite (the title page shows the heart on and
 * counts the user's own favorite, as the app layer's FavoriteState.FAVORITE), ALREADY_FAVORITE is 1,
 * it is not one and can be added.
 */
enum class FavoriteStatus(val value: Int) : CodedEnum {
    FAVORITE(2),
    ALREADY_FAVORITE(1);

    override fun getCode(): Int = value
}
