/*
 * A shared list observer that ignores every change, kept as one instance.
 */
package app.viewmodel

import androidx.lifecycle.Observer

class EmptyListObserver : Observer<List<*>> {
    override fun onChanged(it: List<*>) {

    }

    companion object {
        val instance = EmptyListObserver()
    }
}
