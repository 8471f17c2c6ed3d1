/*
 * Unwraps a Resource into its data cast as a nullable list; all three modes run the same code, and
 * the companion holds one shared instance per mode.
 */
package app.viewmodel

import app.state.Resource

class ListSelectorFunction(val mode: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                val resource = input as Resource<*>
                // Null data yields null; data that is not a List, or input that is not a Resource,
                // throws ClassCastException.
                return resource.data as List<*>?
            }

            1 -> {
                val resource = input as Resource<*>
                return resource.data as List<*>?
            }
            else -> {
                val resource = input as Resource<*>
                return resource.data as List<*>?
            }
        }

    }

    companion object {
        @JvmField val primaryListSelector = ListSelectorFunction(0)
        @JvmField val secondaryListSelector = ListSelectorFunction(1)
        @JvmField val tertiaryListSelector = ListSelectorFunction(2)
    }

}
