/*
 * Submits the text of a search field when the keyboard's search or done action fires, then hides
 * the keyboard; other editor actions fall through to the default handling.
 */
package app.imageload

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.calvotor.mage2.ui.search.SearchEditText

class SearchSubmitListener(
    private val submitCallback: (String) -> Unit,
    private val searchEditText: SearchEditText
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // 検索・完了アクションのみ処理する（空文字の場合はコールバックを呼ばない）
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            val query = v.text.toString()
            if (query.length > 0) {
                submitCallback.invoke(query)

                // キーボード閉じる
                run {
                    val imm =
                        searchEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Uses the window token of the given SearchEditText, not that of v.
                    imm.hideSoftInputFromWindow(searchEditText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }

            // Both actions are consumed even for empty text, so nothing else reacts to them and
            // the keyboard stays open.
            return true
        }
        return false
    }
}
