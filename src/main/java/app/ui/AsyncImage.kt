package app.ui

import android.view.inputmethod.EditorInfo
import android.widget.EditText

/** Sets up the search screens' word input. */
object AsyncImage {

    /**
     * One line of text whose enter key is the keyboard's search action, which the screens'
     * editor action listeners submit.
     */
    @JvmStatic
    fun setupInput(editText: EditText) {
        editText.setSingleLine()
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
    }
}
