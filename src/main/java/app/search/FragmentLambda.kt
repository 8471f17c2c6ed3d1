/*
 * A zero-argument function whose result depends on selectedId. A value of 0 shows the soft
 * keyboard for the search field, 1 hides input and resets the toolbar, 2 and 3 read the search id
 * and type from the fragment arguments, and any other value returns the fragment's
 * ComicListViewModel.
 */
package app.search

import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ComicListViewModel

internal class FragmentLambda(
    private val fragment: SearchResultFragment,
    private val selectedId: Int
) : kotlin.jvm.internal.Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = when (selectedId) {
        0 -> {
            // Requires the fragment to be attached, because requireContext throws otherwise, and
            // its binding to be set.
            val inputMethodManager = fragment.requireContext().getSystemService("input_method")
                    as InputMethodManager
            inputMethodManager.showSoftInput(fragment.binding!!.searchText, InputMethodManager.SHOW_IMPLICIT)
            Unit
        }
        1 -> {
            SearchResultFragment.hideInputAndResetToolbar(fragment)
            Unit
        }

        2 -> {
            // Null when the fragment has no arguments; getInt yields 0 when the key is absent.
            fragment.arguments?.getInt("search_id")
        }
        3 -> {
            fragment.arguments?.getInt("search_type")
        }
        else -> {
            ViewModelProvider(fragment).get(ComicListViewModel::class.java)
        }
    }
}
