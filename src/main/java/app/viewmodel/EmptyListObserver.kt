package app.viewmodel

import androidx.lifecycle.Observer

/**
 * Ignores every value and holds no state, so the one shared instance serves all users.
 */
class EmptyListObserver : Observer<List<Nothing>> {
    override fun onChanged(it: List<Nothing>) {

    }

    companion object {
        val instance = EmptyListObserver()
    }
}
