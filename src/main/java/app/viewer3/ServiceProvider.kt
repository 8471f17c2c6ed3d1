package app.viewer3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

/** The binding of the top screen's layout: the pull-to-refresh root and the content list in it. */
class ServiceProvider(
    private val root: SwipeRefreshLayout,
    @JvmField val content: RecyclerView,
    @JvmField val holder: SwipeRefreshLayout,
) : ViewBinding {
    override fun getRoot(): View = root
}
