package R1

import com.google.android.material.tabs.TabLayout

/**
 * Shrunk name of Material's tab selection listener: [b] selected, [a] unselected, [c] selected
 * again, each with the tab wrapped as [h_2].
 */
interface d_2 : TabLayout.OnTabSelectedListener {
    fun a(tab: h_2)
    fun b(tab: h_2)
    fun c(tab: h_2)

    override fun onTabSelected(tab: TabLayout.Tab) = b(h_2(tab))
    override fun onTabUnselected(tab: TabLayout.Tab) = a(h_2(tab))
    override fun onTabReselected(tab: TabLayout.Tab) = c(h_2(tab))
}
