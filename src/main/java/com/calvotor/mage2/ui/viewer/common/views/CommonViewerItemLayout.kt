/*
 * Each time it is attached to a window, sets the descendant heightAdjuster's ratio to the screen's
 * width and height in dp; for example, a 360×640 dp screen gives "H,360:640". If heightAdjuster is
 * absent, it does nothing.
 */
package com.calvotor.mage2.ui.viewer.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.kodansha.kmanga.R

class CommonViewerItemLayout(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val heightAdjuster = findViewById<View?>(R.id.heightAdjuster) ?: return

        // The cast throws unless heightAdjuster's layout params are ConstraintLayout.LayoutParams.
        heightAdjuster.layoutParams = (heightAdjuster.layoutParams as LayoutParams).apply {
            dimensionRatio = "H,${resources.configuration.screenWidthDp}:${resources.configuration.screenHeightDp}"
        }
    }
}
