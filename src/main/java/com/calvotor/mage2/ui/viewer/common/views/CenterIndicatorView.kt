/*
 * A ConstraintLayout that inflates viewer_page_indicator, checks that its three required children
 * exist and shows two page numbers as text. The constructor needs a non-null AttributeSet. Setting
 * currentPageNum or totalPageNum stores the value and rewrites the bound text immediately.
 */
package com.calvotor.mage2.ui.viewer.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemTextBinding
import com.kodansha.kmanga.R

class CenterIndicatorView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    private val binding: ItemTextBinding

    var currentPageNum = 0
        set(value) {
            field = value
            binding.titleText.text = value.toString()
        }

    var totalPageNum = 0
        set(value) {
            field = value
            binding.subtitleText.text = value.toString()
        }

    init {
        // The layout is inflated without attaching and then added, so its root becomes this view's
        // child. That root must be a ConstraintLayout, or the cast throws ClassCastException.
        binding = LayoutInflater.from(context).inflate(R.layout.viewer_page_indicator, this, false).let {
            addView(it)

            // If any required ID is missing from the layout, construction stops with missingView's
            // NullPointerException, which names the resource.
            ItemTextBinding(
                it as ConstraintLayout,
                ViewBindings.findChildViewById<TextView?>(it, R.id.currentPageText).run {
                    if (this == null) throw missingView(it, R.id.currentPageText) else this
                },
                ViewBindings.findChildViewById<View?>(it, R.id.pageFractionalBar).run {
                    if (this == null) throw missingView(it, R.id.pageFractionalBar) else this
                },
                ViewBindings.findChildViewById<TextView?>(it, R.id.totalPageText).run {
                    if (this == null) throw missingView(it, R.id.totalPageText) else this
                }
            )
        }
    }

    private fun missingView(view: View, @IdRes missID: Int) = NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(missID)}"
    )
}
