/*
 * Profile header that, once setUp runs, follows two view model LiveData streams for the fragment's
 * view lifecycle. The login state hides or shows the login prompt, and the account info fills the
 * nickname and icon. Both observers end with that view lifecycle, and viewLifecycleOwner can only
 * be read once the fragment's view exists, so setUp belongs after its creation.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.core.common.util.ImageLoader
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.databinding.MyPageTopProfileLayoutBinding
import com.calvotor.mage2.viewmodels.MyPageTopViewModel

class MyPageTopProfileLayout : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setUp(fragment: Fragment, viewModel: MyPageTopViewModel) {
        val binding = MyPageTopProfileLayoutBinding.bind(this)

        LiveDataExtensions.observeNonNull(viewModel.isLoggedIn, fragment.viewLifecycleOwner) { isLoggedIn: Boolean ->
            binding.userLoginState.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
        }

        LiveDataExtensions.observeNonNull(viewModel.accountUserInfo, fragment.viewLifecycleOwner) {
            // Destructured into name and icon path, so the value's type must provide component1
            // and component2.
            val (userName, iconPath) = it
            // An empty name leaves the nickname text as it was, while the icon is loaded on every
            // update.
            if (userName.isNotEmpty()) {
                binding.userNickName.setText(userName, TextView.BufferType.NORMAL)
            }
            ImageLoader.loadImage(fragment.viewLifecycleOwner, binding.userIconRoot.iconImage, iconPath)
        }
    }
}
