package app.list

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.kodansha.kmanga.R

class RoundOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val radius = view.context.resources.getDimension(R.dimen.serial_item_round)

        // the outline reaches below the view, so only the top corners appear rounded
        view.run { outline.setRoundRect(0, 0, width, (height + radius).toInt(), radius) }
        // Clipping makes the view's content follow the rounded outline, not only its shadow.
        view.clipToOutline = true
    }
}
