package app.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Base of the viewer's page holders: the page adapter that created it (its click callbacks) and
 * the page view inflated from layoutId into the pager or list.
 */
abstract class ViewerPageHolder(val adapter: Any?) {

    abstract val layoutId: Int

    lateinit var itemView: View

    /** Inflates layoutId without attaching it; the adapter adds the view to its container. */
    fun inflateView(parent: ViewGroup) {
        itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }
}
