/*
 * Binds the lower part of a title detail screen to the view model's supplement data. Each new data
 * value rebuilds the three adapters and hides the area of any empty list. Row taps are forwarded
 * to the layout's public callbacks, so callers can assign them before or after setup.
 */
package com.calvotor.mage2.ui.titledetail.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvotor.mage2.databinding.TitleDetailBottomBinding as TitleDetailBottomContentsBinding
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.viewmodels.TitleDetailViewModel

/**
 * The binding exists only after setup, so any access to binding before that call throws.
 */
class TitleDetailBottomContentsLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {

    private var _binding: TitleDetailBottomContentsBinding? = null
    private val binding: TitleDetailBottomContentsBinding
        get() = _binding!!

    var onEventBannerClicked: ((EventInfo) -> Unit)? = null

    var onAuthorTitleClicked: ((Title) -> Unit)? = null

    var onRecommendTitleClicked: ((Title) -> Unit)? = null

    /**
     * Binds the events, the author's other titles and the recommended titles of the title's
     * supplement data; an empty list hides its area. The callbacks are read when a row is tapped.
     */
    fun setup(lifecycleOwner: LifecycleOwner, viewModel: TitleDetailViewModel) {
        // Binds to this view's children, so the layout must already hold the bottom contents when
        // setup runs.
        _binding = TitleDetailBottomContentsBinding.bind(this)
        binding.titleEventInfoRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.authorTitleRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.titleRecommendRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        viewModel.supplementData.observe(lifecycleOwner) { data ->
            binding.titleEventInfoArea.isVisible = data.eventList.isNotEmpty()
            // New adapters are created for each data value rather than updated, so old adapters
            // and their listeners are dropped on each change.
            binding.titleEventInfoRecyclerView.adapter = TitleEventRecyclerViewAdapter(lifecycleOwner, data.eventList).apply {
                // The qualified reference is needed because the adapter has a property with the
                // same name; without it the lambda would call itself through the adapter.
                onEventBannerClicked = { event -> this@TitleDetailBottomContentsLayout.onEventBannerClicked?.invoke(event) }
            }
            binding.titleDetailAuthorItemArea.isVisible = data.authorTitleList.isNotEmpty()
            binding.authorTitleRecyclerView.adapter = AuthorTitleRecyclerViewAdapter(lifecycleOwner, data.authorTitleList).apply {
                onAuthorTitleImageClicked = { title -> onAuthorTitleClicked?.invoke(title) }
            }
            binding.titleDetailRecommendArea.isVisible = data.recommendTitleList.isNotEmpty()
            binding.titleRecommendRecyclerView.adapter = TitleRecommendRecyclerViewAdapter(lifecycleOwner, data.recommendTitleList).apply {
                // Qualified for the same reason as the event callback, so the tap reaches the
                // layout's callback and not the adapter's.
                onRecommendTitleClicked = { title -> this@TitleDetailBottomContentsLayout.onRecommendTitleClicked?.invoke(title) }
            }
        }
    }
}
