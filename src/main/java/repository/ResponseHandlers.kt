package repository

import com.calvotor.mage2.generated.model.DeleteFavoriteResponse

/** Response mappers of the bookcase's requests, by request. */
object ResponseHandlers {
    /** A favorite's delete: the response is checked for its type and dropped. */
    @JvmField
    val favoriteDelete: (Any?) -> Any? = { value ->
        value as DeleteFavoriteResponse
        Unit
    }
}
