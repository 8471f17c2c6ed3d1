/*
 * Routes a header button click to the owning adapter's view-all handler: index 0 goes to keywords,
 * any other index to genres.
 */
package app.search2

import android.view.View

class ActionClickListener(private val owner: SearchTopAdapter, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                owner.onKeywordViewAllClick?.invoke()
            }
            else -> {
                owner.onGenreViewAllClick?.invoke()
            }
        }
    }

}
