/*
 * Displays the total, free and paid point balances from the fragment-scoped
 * OwnPointTicketViewModel. Unlike the other layouts here, it binds in setUp instead of
 * onFinishInflate and only then registers PointValueObserver, so binding is set before the
 * observer can run. The two format strings are read from resources at construction and are used by
 * the observer.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.MyPageTopOwnPointLayoutBinding
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.viewmodels.OwnPointTicketViewModel

class OwnPointLayout : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var _binding: MyPageTopOwnPointLayoutBinding? = null
    /**
     * Internal so PointValueObserver can write the text views; throws if read before setUp.
     */
    internal val binding get() = _binding!!
    /**
     * Format used for the combined total.
     */
    val pointFormatStr: String = resources.getString(R.string.my_page_top_point_value)
    /**
     * Format used for the free and paid amounts.
     */
    val pointFormatStrWithSuffix: String = resources.getString(R.string.common_point_value)
    /**
     * Created at construction, but it touches binding only when a point value is delivered.
     */
    private val pointObserver: (Point) -> Unit = PointValueObserver(this)

    fun setUp(fragment: Fragment) {

        _binding = MyPageTopOwnPointLayoutBinding.bind(this)
        val ownPointTicketViewModel = ViewModelProvider(fragment, OwnPointTicketViewModel.Factory())
                .get(OwnPointTicketViewModel::class.java)

        LiveDataExtensions.observeNonNull(ownPointTicketViewModel.point, fragment.viewLifecycleOwner, pointObserver)
    }
}
