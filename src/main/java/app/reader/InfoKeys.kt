package app.reader

import android.widget.SeekBar
import com.calvotor.mage2.ui.viewer.common.views.PageController

/**
 * The page slider of the page controller. The slider runs right to left: progress max is page 1,
 * so the page is max - progress + 1. A drag moves the controller's page and reports it.
 */
class InfoKeys(private val controller: PageController) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        val page = seekBar.max - progress + 1
        controller.currentPageNum = page
        controller.onSeekBarPageChanged?.invoke(page)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
