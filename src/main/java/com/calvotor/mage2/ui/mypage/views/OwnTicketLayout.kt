/*
 * Shows the premium ticket count and, when any ticket is held, a notice of when the first ticket
 * expires. The binding is created at inflation. setUp then observes the ticket LiveData of the
 * fragment-scoped OwnPointTicketViewModel, the same instance OwnPointLayout gets within the same
 * fragment, and hands each value to TicketCountObserver.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.databinding.MyPageTopOwnTicketLayoutBinding
import com.calvotor.mage2.generated.model.Ticket
import com.calvotor.mage2.viewmodels.OwnPointTicketViewModel

class OwnTicketLayout : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var _binding: MyPageTopOwnTicketLayoutBinding? = null
    /**
     * Internal so TicketCountObserver can reach the views; throws before onFinishInflate.
     */
    internal val binding get() = _binding!!
    private val ticketObserver: (Ticket) -> Unit = TicketCountObserver(this)

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = MyPageTopOwnTicketLayoutBinding.bind(this)
    }

    fun setUp(fragment: Fragment) {

        val ownPointTicketViewModel = ViewModelProvider(fragment, OwnPointTicketViewModel.Factory())
                .get(OwnPointTicketViewModel::class.java)

        // Requires onFinishInflate to have run, because the observer writes through binding.
        LiveDataExtensions.observeNonNull(ownPointTicketViewModel.ticket, fragment.viewLifecycleOwner, ticketObserver)
    }

}
