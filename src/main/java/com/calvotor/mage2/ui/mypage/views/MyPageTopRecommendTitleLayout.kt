/*
 * Shows a vertical list of recommended titles and keeps it hidden until the first list arrives.
 * The binding is created in onFinishInflate, so the view must come from XML inflation before setUp
 * is called. setUp gets the fragment-scoped MyPageTopViewModel, stores the click callback and
 * observes recommendTitles. Each non-null list goes through setUpRecyclerView, which builds a
 * fresh adapter that carries the stored callback and then reveals the list.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.databinding.MyPageTopRecommendTitleListBinding
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.viewmodels.MyPageTopViewModel

class MyPageTopRecommendTitleLayout : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var _binding: MyPageTopRecommendTitleListBinding? = null
    /**
     * Throws if read before onFinishInflate has bound the layout.
     */
    private val binding get() = _binding!!
    private var onItemClicked: ((Int) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = MyPageTopRecommendTitleListBinding.bind(this)
    }

    fun setUp(fragment: Fragment,
              onItemClicked: ((Int) -> Unit)?) {

        // ViewModel
        val viewModel = ViewModelProvider(fragment, MyPageTopViewModel.Factory())
                .get(MyPageTopViewModel::class.java)

        // Stored before observing because setUpRecyclerView copies it into each new adapter; a
        // later setUp only reaches adapters built after it.
        this.onItemClicked = onItemClicked

        // 読み込み完了までは非表示
        binding.recyclerView.visibility = View.GONE

        // Null emissions are skipped, so the list stays hidden until a real list arrives; the
        // observer is tied to the fragment's view lifecycle.
        viewModel.recommendTitles.observe(fragment.viewLifecycleOwner, Observer { recommendTitles ->
            recommendTitles?.let {
                setUpRecyclerView(it)
            }
        })

        // Data Binding
        binding.lifecycleOwner = fragment.viewLifecycleOwner
        binding.viewModel = viewModel
    }

    private fun setUpRecyclerView(titleList: List<Title>) {

        val adapter = RecommendTitleRecyclerViewAdapter(titleList)
        // The adapter gets whatever callback was stored at this moment.
        adapter.onItemClicked = onItemClicked

        // RecyclerView
        binding.recyclerView.apply {
            setHasFixedSize(true)
            isFocusable = false
            // Every emission swaps in a new adapter; false means the existing item views are not
            // forcibly recycled first.
            swapAdapter(adapter, false)
            // The layout manager is also replaced on each emission.
            layoutManager = LinearLayoutManager(this@MyPageTopRecommendTitleLayout.context,
                    RecyclerView.VERTICAL,
                    false)

            visibility = View.VISIBLE
        }
    }
}
