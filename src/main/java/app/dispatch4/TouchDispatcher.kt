package app.dispatch4

import android.view.MotionEvent
import android.view.View
import com.calvotor.mage2.ui.search.SearchEditText

/**
 * Routes a touch to the target that kind selects. The target must be the type that branch casts
 * to, or a ClassCastException is thrown. The library roles merged here (kinds 0, 2 and 3, the
 * default) stand in TouchDispatcherLibraries.
 */
class TouchDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnTouchListener {

    override fun onTouch(view: View, e: MotionEvent): Boolean {
        when (kind) {
            1 -> {
                val editText = target as SearchEditText
                if (e.action == MotionEvent.ACTION_UP) {
                    // A lift whose raw X is at or right of the right edge minus the end compound
                    // padding clears the text and consumes the event.
                    val drawableRight = editText.right - editText.compoundPaddingRight
                    if (e.rawX >= drawableRight) {
                        editText.setText("")
                        return true
                    }
                }
                return false
            }
            else -> throw IllegalArgumentException("TouchDispatcher has no kind $kind")
        }
    }
}
