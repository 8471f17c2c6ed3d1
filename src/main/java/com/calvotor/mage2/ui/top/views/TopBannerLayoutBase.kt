/*
 * Base for the top screen's banner strips. setUp gets the TopViewModel scoped to the fragment and
 * watches the subclass's bannerListLiveData on the fragment's view lifecycle. A non-empty list
 * goes to setUpBanner and makes the view visible; an empty list only clears the padding.
 * Subclasses that want auto-scrolling call setUpAutoScrollBanner. It routes adapter clicks to the
 * stored setOnBannerClicked callback and sets a horizontal LinearLayoutManager. After layout, it
 * starts looping and scrolling only when the banners overflow.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.generated.model.Banner
import com.calvotor.mage2.ui.top.views.adapter.TopBannerRecyclerViewAdapter
import com.calvotor.mage2.viewmodels.top.TopViewModel
import app.main.ui.top.view.layout.FragmentLayout
import com.calvotor.mage2.ui.top.views.autoScrollPattern.AutoScrollPattern

abstract class TopBannerLayoutBase : ConstraintLayout, FragmentLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Assigned in setUp; reading it before setUp throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TopViewModel

    var setOnBannerClicked: ((banner: Banner) -> Unit)? = null
    /**
     * Setting this to null turns clicks into no-ops, because the adapter lambda looks up the
     * property on every click.
     */
    fun setOnBannerClicked(block: ((banner: Banner) -> Unit)?) {
        this.setOnBannerClicked = block
    }

    abstract val bannerListLiveData: LiveData<List<Banner>>

    /**
     * Horizontal offset given to scrollToPositionWithOffset when the loop starts; subclasses
     * override it to shift the first banner.
     */
    open val startScrollOffsetX: Int
        get() = 0

    override fun onDestroy() {
    }

    fun resetTopPadding() {
        // Only the top padding is zeroed; the left, right and bottom padding are kept.
        setPadding(paddingLeft, 0, paddingRight, paddingBottom)
    }

    /**
     * 自動スクロールする場合はこっちを呼ぶ
     */
    open fun setUpAutoScrollBanner(
        rv: AutoScrollRecyclerView,
        adapter: TopBannerRecyclerViewAdapter,
        autoScrollPattern: AutoScrollPattern
    ) {

        with(adapter) {
            // The lambda reads setOnBannerClicked when the click happens, so a callback set after
            // this call still takes effect.
            onBannerClicked = { banner ->
                this@TopBannerLayoutBase.setOnBannerClicked?.invoke(banner)
            }
        }
        val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        with(rv) {
            layoutManager = manager
            swapAdapter(adapter, false)
            setHasFixedSize(true)
            // 全アイテムが画面に収まらない場合のみループと自動スクロールを開始する
            addOnLayoutCompleteCallback {
                // Looping starts only if some banners are off screen. For example, a last fully
                // visible position of 2 with 5 real items gives 3 < 5, so it starts; with 3 items
                // all visible, 3 < 3 is false and the list stays still.
                if (manager.findLastCompletelyVisibleItemPosition() + 1 < adapter.realItemCount) {
                    adapter.startLoop()
                    val startScrollPosition = adapter.startScrollPosition
                    manager.scrollToPositionWithOffset(startScrollPosition, startScrollOffsetX)
                    setAutoScrollAndStart(autoScrollPattern)
                }
            }
        }
    }

    abstract fun setUpBanner(bannerList: List<Banner>)

    override fun setUp(fragment: Fragment) {
        viewModel = ViewModelProvider(fragment, TopViewModel.Factory()).get(TopViewModel::class.java)
        LiveDataExtensions.observeNonNull(bannerListLiveData, fragment.viewLifecycleOwner) { bannerList ->
            if (bannerList.isNotEmpty()) {
                setUpBanner(bannerList)
                // Visibility is only ever set to VISIBLE here; an empty list leaves visibility
                // unchanged.
                visibility = View.VISIBLE
            } else {
                setPadding(0, 0, 0, 0)
            }
        }
    }
}
