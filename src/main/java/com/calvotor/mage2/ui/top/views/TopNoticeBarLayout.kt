/*
 * Notice bar whose binding gets the TopViewModel scoped to the given fragment; a click anywhere on
 * the view runs the callback from setNoticeBarClicked.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.calvotor.mage2.viewmodels.top.TopViewModel
import com.calvotor.mage2.databinding.TopNoticeBarBinding as NoticeBarBinding

class TopNoticeBarLayout(context: Context, attrs: AttributeSet) :
    TopViewChildLayoutUseBinding<NoticeBarBinding>(context, attrs, 0) {

    /**
     * A null callback still installs a listener, so the view stays clickable but does nothing.
     */
    fun setNoticeBarClicked(onClick: (() -> Unit)?) =
        setOnClickListener { onClick?.invoke() }

    override fun setUp(fragment: Fragment) {
        super.setUp(fragment)
        getBinding()?.viewModel = ViewModelProvider(fragment, TopViewModel.Factory()).get(TopViewModel::class.java)
    }
}
