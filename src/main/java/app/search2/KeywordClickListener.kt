/*
 * Reports a keyword click by the id of the tag at its position, read when clicked.
 */
package app.search2

import android.view.View

class KeywordClickListener(val adapter: KeywordAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val id = adapter.keywordList[position].id
        adapter.onKeywordClick?.invoke(id)
    }
}
