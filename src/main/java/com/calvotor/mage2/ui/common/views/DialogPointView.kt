package com.calvotor.mage2.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.base.ClickDispatcher

/**
 * The point box of the buy dialogs (dialog_magazine_buy, dialog_episode_bulk_buy): a tap runs
 * [onClickAction].
 */
class DialogPointView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onClickAction: (() -> Unit)? = null

    init {
        setOnClickListener(ClickDispatcher(this, 10))
    }
}
