package app.viewmodel

import androidx.lifecycle.ViewModel
import app.prefs2.PrefsManager
import kotlinx.coroutines.flow.MutableStateFlow

/** The tab selected in a looping tab pager; it starts at the tab that was last selected. */
class TabViewModel : ViewModel() {
    val selectedTab = MutableStateFlow(PrefsManager.lastSelectedTab)
}
