package app.shared.core.ui.serial.fragments

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.R

/** Scrolls a serial weekday list back to its first row, once its view is still there. */
class ScrollToHeadRunnable(private val fragment: Fragment) : Runnable {
    override fun run() {
        fragment.view?.findViewById<RecyclerView>(R.id.serialRecyclerView)?.scrollToPosition(0)
    }
}
