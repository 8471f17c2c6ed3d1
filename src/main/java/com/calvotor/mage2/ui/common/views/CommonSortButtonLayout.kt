package com.calvotor.mage2.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.ClickDispatcher
import com.calvotor.mage2.R

/**
 * The sort button of a list: shows the current sort's icon and name, and each tap moves on to the
 * next sort of [sortTypes] (after the last comes the first again) and reports it.
 */
class CommonSortButtonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** One sort: its label, the id the list sorts by, and its icon. */
    data class SortType(val name: String, val sortId: Int, val iconResId: Int)

    var sortTypes: List<SortType> = emptyList()

    var currentSortType: SortType? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.sortButtonText)?.text = value?.name.orEmpty()
            value?.let { findViewById<ImageView>(R.id.sortButtonIcon)?.setImageResource(it.iconResId) }
        }

    private var onSortTypeChanged: ((SortType) -> Unit)? = null

    fun setOnSortTypeChanged(listener: (SortType) -> Unit) {
        onSortTypeChanged = listener
    }

    fun notifySortTypeChanged(sortType: SortType) {
        onSortTypeChanged?.invoke(sortType)
    }

    init {
        setOnClickListener(ClickDispatcher(this, 9))
    }
}
