package app.collections

import androidx.compose.runtime.Immutable

/**
 * A read-only list that Compose treats as stable, so composables that take one skip recomposition
 * while the same list is passed again.
 */
@Immutable
class ItemList<out T>(private val items: List<T>) : List<T> by items {
    override fun equals(other: Any?): Boolean = other is ItemList<*> && items == other.items

    override fun hashCode(): Int = items.hashCode()

    override fun toString(): String = items.toString()
}

fun <T> List<T>.toItemList(): ItemList<T> = this as? ItemList<T> ?: ItemList(toList())
