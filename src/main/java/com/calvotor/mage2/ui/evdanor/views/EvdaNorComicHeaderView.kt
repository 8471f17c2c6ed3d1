/*
 * A ConstraintLayout that serves as a section header and can be collapsed or spaced out. hide sets
 * its height to 0 and makes it GONE. show restores a 40dp height and makes it VISIBLE.
 * setTopMargin adds a 40dp gap above every header except the first. These methods change the
 * existing layout params in place, so the view must already have params from its parent.
 */
package com.calvotor.mage2.ui.evdanor.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

class EvdaNorComicHeaderView : ConstraintLayout {
    constructor(context: Context): super(context, null)
    constructor(context: Context, attrs: AttributeSet): super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    fun hide() {
        layoutParams.height = 0
        visibility = View.GONE
    }

    fun show() {
        // The 40dp is converted with the system display metrics, so a density of 2.0 gives 80 px;
        // toInt drops any fraction.
        layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics).toInt()
        visibility = View.VISIBLE
    }

    fun setTopMargin(isFirstHeader: Boolean) {
        // The cast throws if the parent's layout params do not carry margins.
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = if (isFirstHeader) 0 else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics).toInt()
    }
}
