/*
 * One focus listener class serves two fragments, and saveAnswerButton picks which one listener is
 * cast to: 0 means SearchResultFragment and 1 means SearchFragment. Gaining focus shows that
 * fragment's cancel toolbar, while losing focus or any other selector does nothing.
 */
package app.search

import android.view.View

internal class FocusChangeListener(private val listener: Any, private val saveAnswerButton: Int) : android.view.View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (this.saveAnswerButton) {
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
        }
    }
}
