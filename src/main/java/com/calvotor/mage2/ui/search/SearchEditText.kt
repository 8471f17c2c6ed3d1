/*
 * Reports a back key release to a listener before the input method sees it, then lets the default
 * handling run, so a search field can react when the user presses back with the keyboard open.
 */
package com.calvotor.mage2.ui.search

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class SearchEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs, 0) {

    private var onBackKeyListener: (() -> Unit)? = null

    /**
     * Both the down and the up event pass through here; only the up event calls the listener, so
     * one back press calls it once.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                onBackKeyListener?.invoke()
            }
        }
        // The event is still handed to the parent and its result returned, so the back press is
        // not consumed here and the usual keyboard handling goes on.
        return super.onKeyPreIme(keyCode, event)
    }

    fun setOnBackKeyListener(listener: () -> Unit) {
        onBackKeyListener = listener
    }
}
