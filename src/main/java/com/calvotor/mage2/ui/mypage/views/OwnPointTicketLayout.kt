/*
 * Binds to its own children and fills them from an OwnPointTicketViewModel taken from the
 * fragment's ViewModelProvider, so it shares the instance the fragment and its other views get for
 * that class. setUp must run before binding is read. The point and ticket LiveData are each
 * observed with the fragment's view lifecycle, and every non-null value rewrites their texts.
 * Numbers are grouped by the default locale before they go into the point format string.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.R
import com.calvotor.mage2.databinding.OwnPointTicketInfoBinding
import com.calvotor.mage2.viewmodels.OwnPointTicketViewModel
import java.text.NumberFormat

/** The use-history screen's head: points held (total, free and paid) and premium tickets held. */
class OwnPointTicketLayout : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var _binding: OwnPointTicketInfoBinding? = null
    /**
     * Throws until setUp has bound the views, so read it only in setUp's observers or later.
     */
    internal val binding get() = _binding!!

    private val pointFormatStr: String = resources.getString(R.string.common_point_value)

    fun setUp(fragment: Fragment) {
        _binding = OwnPointTicketInfoBinding.bind(this)
        val viewModel = ViewModelProvider(fragment, OwnPointTicketViewModel.Factory())
            .get(OwnPointTicketViewModel::class.java)
        // Default-locale grouping: 1234 becomes "1,234" in an English locale.
        val numbers = NumberFormat.getNumberInstance()
        // The total is summed here rather than read from the model: free 300 and paid 1200 show
        // 1,500.
        LiveDataExtensions.observeNonNull(viewModel.point, fragment.viewLifecycleOwner) { point ->
            binding.ownPointValue.text = String.format(pointFormatStr, numbers.format(point.freePoint + point.paidPoint))
            binding.freePointValue.text = String.format(pointFormatStr, numbers.format(point.freePoint))
            binding.paidPointValue.text = String.format(pointFormatStr, numbers.format(point.paidPoint))
        }
        LiveDataExtensions.observeNonNull(viewModel.ticket, fragment.viewLifecycleOwner) { ticket ->
            binding.ownPremiumTicketCount.text = numbers.format(ticket.totalNum)
        }
    }
}
