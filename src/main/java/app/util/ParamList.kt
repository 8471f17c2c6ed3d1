/*
 * Keeps values, nulls included, in insertion order, appended through addItem and readable as
 * items.
 */
package app.util

class ParamList {

    @JvmField
    val items: ArrayList<Any?>

    constructor(kind: Int, flag: Boolean) {
        when (kind) {
            5 -> items = ArrayList()
            else -> items = ArrayList()
        }
    }

    fun addItem(value: Any?) {
        items.add(value)
    }
}
