package app.comic.model

/**
 * The point shop page's layouts, kept as int codes 1 to 4 (normal, campaign, special offer, new);
 * 0 means that no type has been resolved yet.
 */
object ShopPageType {
    const val NORMAL = 1
    const val CAMPAIGN = 2
    const val SPECIAL_OFFER = 3
    const val NEW = 4

    /** The code itself; a page whose type is still unresolved (0) fails here. */
    @JvmStatic
    fun requireValue(code: Int): Int {
        if (code == 0) {
            throw NullPointerException("shop page type is not resolved")
        }
        return code
    }
}
