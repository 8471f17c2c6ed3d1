/*
 * Each setter wraps its callback in a click listener on one footer view. Calling a setter again
 * replaces that view's listener, and a null callback leaves the view clickable but doing nothing.
 * The binding is created on the first setter call, so the setters must run once the layout's
 * children exist.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotor.mage2.databinding.TopFooterBinding

/**
 * The footer of the top page: the blog, Twitter, users guide and help links and the ABJ mark with
 * its explanation.
 */
class TopFooterLayout : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val binding: TopFooterBinding by lazy { TopFooterBinding.bind(this) }

    fun setBlogButtonClicked(onClick: (() -> Unit)?) {
        binding.imageView2.setOnClickListener { onClick?.invoke() }
    }

    fun setTwitterButtonClicked(onClick: (() -> Unit)?) {
        binding.twitterButton.setOnClickListener { onClick?.invoke() }
    }

    fun setUsersGuildButtonClicked(onClick: (() -> Unit)?) {
        binding.usersGuideButton.setOnClickListener { onClick?.invoke() }
    }

    fun setHelpButtonClicked(onClick: (() -> Unit)?) {
        binding.helpButton.setOnClickListener { onClick?.invoke() }
    }

    /**
     * The mark and its explanation text both run the same callback.
     */
    fun setABJLinkClicked(onClick: (() -> Unit)?) {
        binding.abjMark.setOnClickListener { onClick?.invoke() }
        binding.abjExplanation.setOnClickListener { onClick?.invoke() }
    }
}
