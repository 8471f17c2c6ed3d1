package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodel.TopViewModel
import listener.ActionClickListener
import bindings.NoticeBarBinding

class TopNoticeBarLayout(context: Context, attrs: AttributeSet) :
    TopViewChildLayoutUseBinding<NoticeBarBinding>(context, attrs, 0) {

    /**
     * The whole bar is the click target.
     */
    fun setNoticeBarClicked(onClick: () -> Unit) =
        setOnClickListener(ActionClickListener(1, onClick))

    override fun setUp(fragment: Fragment) {
        super.setUp(fragment)
        // This uses the same TopViewModel instance as the other layouts set up with this fragment.
        binding?.viewModel = ViewModelProvider(fragment, TopViewModel.TopViewModelFactory()).get(TopViewModel::class.java)
    }
}
