/*
 * Shows a tabbed ranking section. setUp fetches the ranking tab view model from the host fragment,
 * requests the tabs and observes the tab list. Each emission seeds the view pager's per-ranking
 * title counts and then calls setUpTabs. On its first successful run, setUpTabs builds one tab per
 * ranking and installs the pager adapter; later runs only reselect. Selection moves the pager at
 * once, while the tab itself is selected later in a posted task, and tabPositionInitialized keeps
 * analytics quiet until that posted task has run. setUp must run before setRankingId, because
 * setUpTabs reads the lateinit view model.
 */
package com.calvotor.mage2.ui.top.views

import app.enums.AnalyticsEvent
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.RankingTab
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView
import com.calvotor.mage2.ui.ranking.views.TopRankingViewPager
import com.calvotor.mage2.ui.top.fragments.TopFragment
import app.viewer3.LiveDataExtensions as LiveDataUtil
import com.calvotor.mage2.databinding.TopRankingBinding as TopRankingLayoutBinding
import app.main.ui.top.view.layout.FragmentLayout
import com.calvotor.mage2.ui.ranking.fragments.TopRankingPagerAdapter as RankingTabsAdapter
import com.calvotor.mage2.viewmodels.RankingTabViewModel as TopRankingTabViewModel

/**
 * Inflated from XML with a default style of 0. The fragment given to setUp must be a TopFragment,
 * because onPageSelected casts it and does not catch the ClassCastException.
 */
class TopRankingLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0), FragmentLayout {
    companion object {
        private const val TAG = "TopRankingLayout"
        /**
         * Until setRankingId is called, the target id is 0. If no tab has that rankingId,
         * runSetUpTabPosition falls back to the first tab.
         */
        private const val INITIAL_VALUE = 0
    }

    /**
     * Stays null until onFinishInflate finds every required child view.
     */
    private var _binding: TopRankingLayoutBinding? = null

    private lateinit var rankingTabViewModel: TopRankingTabViewModel

    /**
     * The rankingId the tabs should land on. Both the pager lookup and the posted tab lookup match
     * it against RankingTab.rankingId.
     */
    private var selectedRankingId: Int = INITIAL_VALUE

    /** タブの表示位置が設定されたかのフラグ　trueの場合に選択時のログが出る */
    private var tabPositionInitialized: Boolean = false

    /** ViewPagerのアダプター生成用 */
    private var fragment: Fragment? = null

    /**
     * checkNotNull throws IllegalStateException if it is read before onFinishInflate has created
     * the binding.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Reads the tab list at click time and indexes it by the selected tab position. With no tab
     * selected the position is -1, and an index of -1, or one past the list's end, throws an
     * IndexOutOfBoundsException that is logged rather than passed to the listener.
     */
    private inner class RankingDetailClick(private val listener: ((Int) -> Unit)?) : () -> Unit {
        override operator fun invoke() {
            try {
                rankingTabViewModel.rankingTabLiveData.value?.run {
                    this[binding.tabLayout.selectedTabPosition]?.let { tab ->
                        listener?.invoke(tab.rankingId)
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                Log.e(TAG, e.message.toString(), e)
            }
        }
    }

    /**
     * One instance serves both the button and the text link, so both report the same rankingId. A
     * null listener turns clicks into no-ops.
     */
    private fun setRankingDetailButtonClickListener(listener: ((Int) -> Unit)?) {
        RankingDetailClick(listener).run {
            binding.rankingDetailButton.setOnClickListener { this() }
            binding.linkToDetail.setOnClickListener { this() }
        }
    }

    /** 選択するランキングのIDと詳細ボタンのリスナーを設定する */
    fun setRankingId(rankingId: Int, listener: ((Int) -> Unit)?) {
        selectedRankingId = rankingId
        setRankingDetailButtonClickListener(listener)

        // 設定したIDに対応する位置のタブを選択し直す
        tabPositionInitialized = false
        // Because the flag is cleared first, the page change from this reselection sends no
        // analytics event. The posted runSetUpTabPosition sets the flag back to true.
        setUpTabs()
    }

    /**
     * Clearing the adapter also resets the "already initialized" signal, so the next setUpTabs
     * rebuilds the tabs and the adapter from scratch.
     */
    override fun onDestroy() {
        binding.topRankingViewPager.adapter = null
    }

    fun setUpTabs() {
        // An attached adapter is the only marker that the tabs were already built, so a changed
        // tab list does not rebuild them.
        if (binding.topRankingViewPager.adapter != null) {
            // 既にADAPTERが設定されている場合、選択タブの更新のみを実施
            selectTabForRankingId()
            return
        }
        // Returns quietly while the tabs are unloaded or setUp has not run. The LiveData observer
        // calls this again once the tabs arrive.
        val rankingTabs: List<RankingTab> = rankingTabViewModel.rankingTabLiveData.value ?: return
        val fragment = fragment ?: return
        val tabSize: Int = rankingTabs.size
        // 未初期化の時のみTabLayoutを初期化
        binding.tabLayout.removeAllTabs()
        // Adds one blank tab per ranking. Only the first addTab passes true, because tabCount is 0
        // only then. For example, 3 rankings give 3 tabs with tab 0 selected.
        repeat((0 until tabSize).count()) {
            binding.tabLayout.apply { addTab(this.newTab(), tabCount == 0) }
        }
        binding.topRankingViewPager.isFocusable = false
        // Pages are created through the host's childFragmentManager, so they live as child
        // fragments of that fragment.
        binding.topRankingViewPager.adapter = RankingTabsAdapter(fragment.childFragmentManager, rankingTabs)
        selectTabForRankingId()
    }

    /*
     * ViewPagerのアダプター設定後に一度タブの選択をし直す
     */
    fun selectTabForRankingId() {
        // ページを表示したランキングIDに対応したタブの表示位置を探す
        rankingTabViewModel.rankingTabLiveData.value
            ?.withIndex()
            ?.firstOrNull { it.value.rankingId == selectedRankingId }
            ?.let { binding.topRankingViewPager.setSelectItemPosition(it.index) }

        // タブの選択はtabLayout.post内で行う
        binding.tabLayout.post(this::runSetUpTabPosition)
    }

    /**
     * Runs from the tab layout's queue, so the flag stays false for anything triggered
     * synchronously inside selectTabForRankingId. The inner let yields null when getTabAt finds no
     * tab, so the fallback runs both for an unknown id and for a missing tab. For example, an id
     * of 0 with tabs 5 and 7 selects tab 0. Both paths then enable logging.
     */
    private fun runSetUpTabPosition() {
        val rankingTabs = rankingTabViewModel.rankingTabLiveData.value ?: return
        rankingTabs.withIndex()
            .firstOrNull { it.value.rankingId == selectedRankingId }?.let {
                binding.tabLayout.getTabAt(it.index)?.run {
                    select()
                    tabPositionInitialized = true
                }
            } ?: run {
                // 対応するタブが選択できない場合は最初のタブを選択
                binding.tabLayout.getTabAt(0)?.select()
                tabPositionInitialized = true
            }
    }

    /**
     * Checks each required child in turn, and id keeps the last one checked. The binding is
     * created only when every lookup succeeds.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // 必須のビューが揃っている場合のみバインディングを生成する
        var id = R.id.arrow
        if (ViewBindings.findChildViewById<ImageView>(this, R.id.arrow) != null) {
            id = R.id.borderBlue
            val borderBlue = ViewBindings.findChildViewById<View>(this, R.id.borderBlue)
            if (borderBlue != null) {
                id = R.id.linkToDetail
                val linkToDetail = ViewBindings.findChildViewById<TextView>(this, R.id.linkToDetail)
                if (linkToDetail != null) {
                    id = R.id.rankingButtonRightSideArrow
                    if (ViewBindings.findChildViewById<ImageView>(this, R.id.rankingButtonRightSideArrow) != null) {
                        id = R.id.rankingDetailButton
                        val rankingDetailButton =
                            ViewBindings.findChildViewById<ImageCenteredTextView>(this, R.id.rankingDetailButton)
                        if (rankingDetailButton != null) {
                            id = R.id.rankingHeader
                            if (ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.rankingHeader) != null) {
                                id = R.id.rankingHeaderIcon
                                if (ViewBindings.findChildViewById<ImageView>(this, R.id.rankingHeaderIcon) != null) {
                                    id = R.id.tabLayout
                                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(this, R.id.tabLayout)
                                    if (tabLayout != null) {
                                        id = R.id.title
                                        if (ViewBindings.findChildViewById<TextView>(this, R.id.title) != null) {
                                            id = R.id.topRankingViewPager
                                            val topRankingViewPager =
                                                ViewBindings.findChildViewById<TopRankingViewPager>(this, R.id.topRankingViewPager)
                                            if (topRankingViewPager != null) {
                                                _binding = TopRankingLayoutBinding.bind(this)
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id then names the first missing view.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setUp(fragment: Fragment) {
        this.fragment = fragment

        // The view model is scoped to the fragment passed in.
        rankingTabViewModel = ViewModelProvider(fragment, TopRankingTabViewModel.Factory())[TopRankingTabViewModel::class.java]
        // Results arrive through rankingTabLiveData, which is observed below.
        rankingTabViewModel.getRankingTabs(false)

        // 未初期化タブを用意する
        LiveDataUtil.observeNonNull(rankingTabViewModel.rankingTabLiveData, fragment.viewLifecycleOwner) {
            // Zeroing every id first guarantees an entry for each tab before updateTitleCount
            // applies the cached count. Entries for ids absent from this emission are not removed
            // here.
            binding.topRankingViewPager.also { viewPager ->
                // ここでは最終的にViewPagerに格納する rankingIdごとの件数
                // その為前提として $it に含まれる rankingIdで マップを初期化する
                val rankingIds = it.map { rankingTabs -> rankingTabs.rankingId }
                rankingIds.forEach { rankingId ->
                    // 0作品で初期化
                    viewPager.rankingToTitleCountMap[rankingId] = 0
                }

                // 初期化したマップにリポジトリ側に保持している件数を適用
                it.forEach { rankingTab ->
                    val rankingId = rankingTab.rankingId
                    val selectedListCount = rankingTabViewModel.getCachedRankingTitlesCount(rankingTab.rankingId)
                    viewPager.updateTitleCount(rankingId, selectedListCount)
                }
            }
            // Runs after the counts are set. On later emissions it only reselects the tab, because
            // the adapter is already attached.
            setUpTabs()
        }

        binding.topRankingViewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // ページの表示位置が更新された場合に反応
                    rankingTabViewModel.rankingTabLiveData.value ?: return
                    try {
                        // A position past the list's end throws an IndexOutOfBoundsException,
                        // which is caught below.
                        rankingTabViewModel.rankingTabLiveData.value?.get(position)?.also {
                            // The cast smart-casts setUp's fragment parameter for the following
                            // lines.
                            fragment as TopFragment
                            // The selected ranking is recorded on every page change, even while
                            // logging is suppressed.
                            fragment.viewModel.selectedRankingId = it.rankingId
                            // 初回のタブ表示時は選択ログを出力しない
                            if (tabPositionInitialized) {
                                // Sent only once the posted tab selection has completed, so the
                                // initial selection and the reselection from setRankingId are not
                                // logged.
                                fragment.sendEventForMeasurement(AnalyticsEvent.TOP_RANK_SELECT_TAB, mapOf("ranktab" to it.rankingId))
                            }
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        Log.e(TAG, e.message.toString(), e)
                    }
                }
            }
        )
    }
}
