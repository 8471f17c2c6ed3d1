package app.ui.compose

import androidx.fragment.app.Fragment

/** A Compose view of the top screen's list that its adapter hands the hosting fragment to before it is shown. */
interface ComposeHost {
    fun setUp(fragment: Fragment)
}
