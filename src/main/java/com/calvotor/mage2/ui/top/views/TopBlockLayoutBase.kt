/*
 * Base for the top screen's content blocks. setUp stores the fragment, gets the fragment-scoped
 * TopViewModel and calls the setUpRecyclerView hook, so setUp must come first. Each onActive call
 * looks up a Block by the Order key, then updateView fills the info text, the header parameter and
 * the recycler-view hook. Child views are found lazily by id, and the header binding comes from
 * the subclass on first access and is released on detach.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.TopBlockHeaderBinding
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Order
import com.calvotor.mage2.viewmodels.top.TopViewModel
import app.main.ui.top.view.layout.FragmentLayout

abstract class TopBlockLayoutBase : ConstraintLayout, FragmentLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    lateinit var topViewModel: TopViewModel
        private set
    lateinit var fragment: Fragment
        private set
    var blockEntity: Block? = null
        private set

    /**
     * Uses findViewById so layouts without an info view simply give null; the result is cached
     * after the first lookup.
     */
    private val blockInfoLazy = lazy<TextView?> { findViewById(R.id.info) }
    open val blockInfo: TextView?
        get() = blockInfoLazy.value

    /**
     * requireViewById throws if the layout has no recyclerView.
     */
    private val recyclerViewLazy = lazy<RecyclerView> { requireViewById(R.id.recyclerView) }
    open val recyclerView: RecyclerView
        get() = recyclerViewLazy.value

    abstract val headerBindingNullable: TopBlockHeaderBinding?

    // 初回アクセス時にヘッダーのバインディングを取得し、ライフサイクルオーナーを設定する
    private var headerBinding: TopBlockHeaderBinding? = null
        get() {
            // The field is cached only when the subclass returns a binding, so a null result is
            // asked for again on the next access.
            if (field == null) field = headerBindingNullable?.also {
                // Depends on fragment, so the header must not be touched before setUp.
                it.lifecycleOwner = fragment
            }
            return field
        }

    override fun onDestroy() {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        headerBinding?.unbind()
        // After clearing, the next access asks headerBindingNullable again and reattaches the
        // lifecycle owner.
        headerBinding = null
    }

    override fun setUp(fragment: Fragment) {
        this.fragment = fragment
        topViewModel = ViewModelProvider(fragment, TopViewModel.Factory()).get(TopViewModel::class.java)
        setUpRecyclerView()
    }

    open fun setUpRecyclerView() {
    }

    open fun updateRecyclerView() {
    }

    open fun updateView() {
        // With no block, nothing is updated and the previous contents stay.
        blockEntity?.let { block ->
            blockInfo?.let {
                it.text = block.info
                // An empty info string hides the text view with GONE, so it takes no space.
                it.visibility = if (block.info.isNotEmpty()) View.VISIBLE else View.GONE
            }
            headerBinding?.param = topViewModel.getHeaderParamOfBlockContents(block)
            updateRecyclerView()
        }
    }

    open fun onActive(orderEntity: Order) {
        // Replaces the stored block on every call; a failed lookup leaves it null, and updateView
        // then does nothing.
        blockEntity = topViewModel.extractBlockEntityByGroupId(orderEntity.key)
        updateView()
    }
}
