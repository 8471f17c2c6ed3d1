package app.comic.model

import android.os.Bundle

/**
 * Fragment and dialog arguments built from two ints or one string, and the null check of an
 * enum stored as an int code (0 stands for null).
 */
object BundleFactory {

    /** A Bundle holding first under firstKey and second under secondKey. */
    @JvmStatic
    fun createBundle(first: Int, second: Int, firstKey: String, secondKey: String): Bundle {
        val bundle = Bundle()
        bundle.putInt(firstKey, first)
        bundle.putInt(secondKey, second)
        return bundle
    }

    @JvmStatic fun create(first: Int, second: Int, firstKey: String, secondKey: String) = createBundle(first, second, firstKey, secondKey)
    @JvmStatic fun ofInts(first: Int, second: Int, firstKey: String, secondKey: String) = createBundle(first, second, firstKey, secondKey)
    @JvmStatic fun bundleOfInts(first: Int, second: Int, firstKey: String, secondKey: String) = createBundle(first, second, firstKey, secondKey)
    @JvmStatic fun createIntBundle(first: Int, second: Int, firstKey: String, secondKey: String) = createBundle(first, second, firstKey, secondKey)
    @JvmStatic fun createResIdBundle(first: Int, second: Int, firstKey: String, secondKey: String) = createBundle(first, second, firstKey, secondKey)

    /** A Bundle holding one string. */
    @JvmStatic
    fun ofString(key: String, value: String?): Bundle {
        val bundle = Bundle()
        bundle.putString(key, value)
        return bundle
    }

    /** Throws when the enum code is 0, the int form of a null enum parameter. */
    @JvmStatic
    fun checkNotNull(code: Int, name: String) {
        if (code == 0) throw NullPointerException("Parameter specified as non-null is null: $name")
    }

    @JvmStatic fun checkValid(code: Int, name: String) = checkNotNull(code, name)

    /** The value an enum code is stored as in an INTEGER column: its ordinal. */
    @JvmStatic fun toDbValue(code: Int): Int = code - 1

    /**
     * The API sort key of a purchased-title sort code (1 to 5: purchase date new and old first,
     * title order, download date new and old first).
     */
    @JvmStatic
    fun sortKey(code: Int): String = when (code) {
        1 -> "purchased_date_desc"
        2 -> "purchased_date_asc"
        3 -> "abc_order"
        4 -> "download_date_desc"
        else -> "download_date_asc"
    }

    /** The API sort value of a release-date sort code: 1 newest first ("desc"), 2 oldest first ("asc"). */
    @JvmStatic
    fun formatKeywordMode(code: Int): String = ReleaseDateSort.values()[code - 1].apiValue
}
