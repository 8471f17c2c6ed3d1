package R1

import com.google.android.material.tabs.TabLayout

/** Shrunk name of a Material tab as the listeners read it: [d] is its position. */
class h_2(@JvmField val tab: TabLayout.Tab) {
    val d: Int get() = tab.position
}
