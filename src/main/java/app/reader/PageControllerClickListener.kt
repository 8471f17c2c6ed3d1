package app.reader

import android.view.View
import com.calvotor.mage2.ui.viewer.common.views.PageController

/**
 * A page-controller button: [kind] 0 mode, 1 close, 2 next, 3 previous, 4 episode comments,
 * 5 table of contents. A tap hands the button to the controller's onButtonClicked.
 */
class PageControllerClickListener(private val controller: PageController, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val button = when (kind) {
            0 -> ViewerControl.MODE
            1 -> ViewerControl.CLOSE
            2 -> ViewerControl.NEXT
            3 -> ViewerControl.PREV
            4 -> ViewerControl.EPISODE_COMMENT
            else -> ViewerControl.TABLE_OF_CONTENTS
        }
        controller.onButtonClicked?.invoke(button)
    }
}
