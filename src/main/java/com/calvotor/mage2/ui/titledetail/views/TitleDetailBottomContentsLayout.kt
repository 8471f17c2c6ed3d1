package com.calvotor.mage2.ui.titledetail.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TitleDetailBottomContentsBinding
import com.calvotor.mage2.generated.model.Title

class TitleDetailBottomContentsLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {

    private var _binding: TitleDetailBottomContentsBinding? = null
    /**
     * Throws if read while _binding is null.
     */
    private val binding: TitleDetailBottomContentsBinding
        get() = _binding!!

    /**
     * Optional callbacks; nothing happens while they are null.
     */
    var onEventBannerClicked: ((Int) -> Unit)? = null

    var onAuthorTitleClicked: ((Title) -> Unit)? = null

    var onRecommendTitleClicked: ((Title) -> Unit)? = null
}
