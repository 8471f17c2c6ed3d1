/*
 * Shows a point-sale notice whose text and end time come as a pair from ProfileViewModel's
 * shopSaleWordLiveData. setUp subscribes, and setSaleText formats each pair with a day, hour or
 * closing-soon wording chosen from the hours left. onFinishInflate must run first, because
 * setSaleText reads the binding.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kodansha.kmanga.R
import app.ui.binding.NoticeBalloonUpBinding
import app.viewer3.LiveDataExtensions
import app.imageload.DateUtility
import app.viewmodel.ProfileViewModel
import app.viewmodel.ProfileViewModelFactory

class NoticeBalloonUpLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {

    var _binding: NoticeBalloonUpBinding? = null

    private val binding get() = _binding!!

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = NoticeBalloonUpBinding.bind(this)
    }

    fun setSaleText(saleText: String, pointEndTime: String) {
        // An empty sale text hides the notice and clears the old message, so a later non-empty
        // text starts fresh.
        if (saleText.isEmpty()) {
            visibility = View.GONE
            binding.noticeMessage.text = ""
            return
        }
        visibility = View.VISIBLE
        val endTime = DateUtility.hoursUntil(pointEndTime)
        // With no hour count the raw sale text is shown. At 24 or more the text shows it / 24
        // days, so 50 hours gives 2 when the count is an integer. From 1 to 23 it shows the hours,
        // and below 1 it uses the closing-soon text.
        endTime?.let {
            when {
                it >= 24 -> {
                    val day = it / 24
                    binding.noticeMessage.text =
                            String.format(context.getString(R.string.point_sale_text_day_or_more), saleText, day)
                }
                it < 24 && it >= 1 -> {
                    binding.noticeMessage.text =
                            String.format(context.getString(R.string.point_sale_text_hour_or_more), saleText, it)
                }
                else -> {
                    binding.noticeMessage.text =
                            String.format(context.getString(R.string.point_sale_text_end_up_close), saleText)
                }
            }
        } ?: run { binding.noticeMessage.text = saleText }
    }

    /**
     * Observes the sale text.
     */
    fun setUp(fragment: Fragment) {
        // The view model is scoped to the fragment. The observer is registered with the fragment's
        // viewLifecycleOwner.
        val profileViewModel = ViewModelProvider(fragment, ProfileViewModelFactory())[ProfileViewModel::class.java]
        LiveDataExtensions.observe(profileViewModel.shopSaleWordLiveData, fragment.viewLifecycleOwner) {
            setSaleText(it.first, it.second)
        }
    }
}
