package app.search

import android.view.View
import S1.c_2
import S1.h_2

/**
 * saveAnswerButton selects the type listener is cast to. A value that does not match the owner
 * throws ClassCastException.
 */
internal class FocusChangeListener(private val listener: Any, private val saveAnswerButton: Int) : android.view.View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (this.saveAnswerButton) {
            // Both search screens react only to gaining focus. Losing focus leaves the toolbar
            // unchanged.
            0 -> { 
                val searchResultFragment = this.listener as SearchResultFragment
                if (hasFocus) {
                    searchResultFragment.showCancelToolbar()
                }
            }
            1 -> { 
                val searchFragment = this.listener as SearchFragment
                if (hasFocus) {
                    searchFragment.showCancelToolbar()
                }
            }
            // This case ignores hasFocus and runs on both gain and loss.
            2 -> { 
                val searchFieldHolder = this.listener as c_2
                searchFieldHolder.t(searchFieldHolder.u())
            }
            else -> {
                (this.listener as h_2).apply {
                    this.i = hasFocus
                    this.q()
                    if (!hasFocus) {
                        this.t(false)
                        this.j = false
                    }
                }
            }
        }
    }
}
