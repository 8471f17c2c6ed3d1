package app.dispatch5

import androidx.recyclerview.widget.RecyclerView

import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView

/**
 * Runs one of several deferred calls, chosen by [kind], passing [value] along with [target]. The
 * library roles merged here (kinds 0 to 3 and 5 to 7, the default) stand in
 * IntDispatchTaskLibraries.
 */
class IntDispatchTask: Runnable {
  val kind:Int
  val value:Int
    get
  val target:Any?
      get

    constructor(target: Any?, value: Int, kind: Int) {
        this.kind= kind
        this.value = value
        this.target = target
    }

    override fun run() {
        when(kind) {
            4 -> {
                val recyclerView: RecyclerView = target as AutoScrollRecyclerView
                try {
                    // Scrolls value pixels horizontally only. Any failure is swallowed.
                    recyclerView.smoothScrollBy(value, 0)
                } catch (e: Throwable) {}
                }
            else -> throw IllegalArgumentException("IntDispatchTask has no kind $kind")
        }
    }
}
