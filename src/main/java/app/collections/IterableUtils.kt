package app.collections

import app.purchase.EpisodeCategory

/** Copies of arrays and collections as lists, and the entry source of a screen by its code. */
object IterableUtils {
    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> toList(items: Array<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> toItemList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> toItemList(items: Array<T>): List<T> = items.toList()

    /** The entry source with [code]; an absent or unknown code is ANY. */
    @JvmStatic
    fun findByCode(code: Int?): EpisodeCategory =
        EpisodeCategory.values().firstOrNull { it.code == code } ?: EpisodeCategory.ANY
}
