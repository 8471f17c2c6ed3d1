/*
 * Lazily data-binds this layout's own views as type T, using the fragment from setUp as the
 * lifecycle owner, so setUp must come before getBinding. The binding is cached until detach, when
 * it is unbound and dropped.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.main.ui.top.view.layout.FragmentLayout

abstract class TopViewChildLayoutUseBinding<T : ViewDataBinding?> : ConstraintLayout,
    FragmentLayout {

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    lateinit var fragment: Fragment
        private set
    private var binding: T? = null

    override fun onDestroy() {}

    fun getBinding(): T? {
        if (binding == null) {
            // Binds the view itself, not a child, and casts the result to T without a check.
            binding = (DataBindingUtil.bind<ViewDataBinding>(this) as T).also {
                it?.lifecycleOwner = fragment
            }
        }
        return binding
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If no binding is cached, getBinding creates one first and then unbinds it; the next
        // getBinding binds again.
        getBinding()?.unbind()
        binding = null
    }

    override fun setUp(fragment: Fragment) {
        this.fragment = fragment
    }
}
