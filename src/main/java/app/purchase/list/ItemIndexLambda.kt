/*
 * Maps a list index to a value: kind 1 returns SemanticsLambda.titleIdSelector of the item, while
 * every other kind reads the item and returns null.
 */
package app.purchase.list

import app.collections.ItemList
import app.functions.SemanticsLambda

class ItemIndexLambda(
    private val list: ItemList<*>,
    private val kind: Int,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = when (kind) {
        1 -> {
            val item = list[index]
            SemanticsLambda.titleIdSelector(item)
        }
        else -> {
            list[index]
            null
        }
    }
}
