package app.main.ui.top.view.layout

import androidx.fragment.app.Fragment

/** A block of the top page that the page's fragment sets up and tears down. */
interface FragmentLayout {
    /** Binds the block to [fragment]: its view model and its view lifecycle. */
    fun setUp(fragment: Fragment)

    fun onDestroy() {
    }
}
