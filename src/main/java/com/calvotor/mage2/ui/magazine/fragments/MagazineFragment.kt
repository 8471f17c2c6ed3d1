/*
 * Hosts a horizontal magazine carousel that snaps its nearest item to the centre and shows that
 * magazine's category, issue, read-or-buy button, subscription buttons and links to the episode
 * list and back numbers. Data comes from MagazineViewModel: cached lists are drawn at once and
 * refreshView then fetches again, handing results to MagazineDataObserver. settingView installs
 * CarouselLayoutManager and LinearSnapHelper once, picks the centre item with setDefaultPosition
 * and rebuilds the adapter. Whenever a different item becomes nearest the centre, the layout
 * manager's callback runs setupView again. centerPos, endlessStartPos and the adapter's click
 * listener are shared between these steps.
 */
package com.calvotor.mage2.ui.magazine.fragments

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.core.common.data.enums.SubscriptionStatus
import app.core.common.data.enums.YesNo
import mage.app.core.manager.EpisodeOpener
import app.core.common.manager.PurchaseManager
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import base.app.core.ui.activity.ToolbarRightSideButtonType
import app.core.common.ui.magazine.helper.MagazineDataObserver
import app.core.common.ui.magazine.helper.SubscriptionFragmentCreator
import app.core.common.util.ImageLoader
import app.core.common.util.findEnum
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.FragmentMagazineBinding
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.MagazineCategory
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView
import com.calvotor.mage2.ui.magazine.views.layouts.adapter.MagazineRecyclerViewAdapter
import com.calvotor.mage2.viewmodels.MagazineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.min

class MagazineFragment : CommonFragmentBase() {
    companion object {
        /**
         * Multiplier for the carousel's starting offset; calcEndlessStartPos multiplies the list
         * size by it and halves the result.
         */
        const val ENDLESS_SET_NUM = 10000000
        private const val MAGAZINE_CATEGORY_ID = "magazine_category_id"
        /**
         * Used only when the fragment has no arguments at all; Bundle.getInt gives 0 for a missing
         * key, so arguments without the key yield 0, not this value.
         */
        private const val NO_MAGAZINE_CATEGORY_ID = 2
    }

    override val fragmentType: FragmentType = FragmentType.TOP_GROUP

    lateinit var viewModel: MagazineViewModel

    private var _binding: FragmentMagazineBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws,
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val magazineCategoryId
        get() = arguments?.getInt(MAGAZINE_CATEGORY_ID) ?: NO_MAGAZINE_CATEGORY_ID

    private var linearSnapHelper: LinearSnapHelper? = null

    /**
     * Offset added to a list index to get an adapter position, so positions map back to indices
     * with "% list size". Set here only from cached data in onActivityCreated; it is public so it
     * can also be assigned from outside.
     */
    var endlessStartPos: Int = 0

    /**
     * Adapter position of the item currently at the centre; 0 means none has been chosen yet,
     * which setDefaultPosition checks.
     */
    private var centerPos = 0

    /**
     * Linear layout manager that shrinks items by their distance from the centre and reports when
     * a different adapter position becomes the one nearest the centre.
     */
    class CarouselLayoutManager(
        context: Context?,
        orientation: Int,
        reverseLayout: Boolean,
        private val changeCenterListener: (position: Int) -> Unit
    ) : LinearLayoutManager(context, orientation, reverseLayout) {

        /**
         * スケール値
         */
        private val scaleVolume = 0.9f

        /**
         * アニメーションのしきい値
         * スクリーンの半分とscaleDistanceを乗算した値の範囲でアニメーションを行う
         */
        private val scaleDistance = 0.75f

        /**
         * Last position passed to the listener, so the listener fires only on a change, not on
         * every scroll step.
         */
        private var currentCenterPos = 0

        override fun scrollHorizontallyBy(
            dx: Int,
            recycler: RecyclerView.Recycler,
            state: RecyclerView.State
        ): Int {
            // スクロールの前にスケールと中央位置を更新する
            refreshScaleAndCenterPos()
            // The scale and centre are refreshed before this scroll step is applied, so they
            // reflect positions from the previous step; setupRecyclerView calls
            // refreshScaleAndCenterPos again after its final scroll to catch up.
            return super.scrollHorizontallyBy(dx, recycler, state)
        }

        /**
         * 見えている view のスケール値を計算し、画面中央に最も近い view の位置を中央位置とする
         */
        fun refreshScaleAndCenterPos() {
            // Scaling has to run first because it also builds the distance list that setCenterPos
            // reads.
            val distanceList = changeScale()
            setCenterPos(distanceList)
        }

        /**
         * Returns one (clamped distance, adapter position) pair per attached child; if there are
         * no children the list is empty.
         */
        private fun changeScale(): List<Pair<Float, Int>> {
            // 画面の中央を取得
            val mid = width / 2.0f
            // 中央から最小スケールとなるまでの距離
            val d0 = mid * scaleDistance
            // 中央からの距離、位置の対を保存する
            val distanceList = mutableListOf<Pair<Float, Int>>()
            // Only children the layout manager has attached are visited, so items beyond them keep
            // whatever scale they had.
            for (i in 0 until childCount) {
                val child = getChildAt(i) ?: continue
                // 見えてる左端
                val childLeft = getDecoratedLeft(child)
                // 見えてる右端
                val childRight = getDecoratedRight(child)
                // 見えてる中央
                val childMid = (childLeft + childRight) / 2.0f
                // 見えてる中央と画面中央の差分 (d0 を上限とする)
                val d = min(d0, abs(mid - childMid))
                // Linear from 1.0 at the centre down to scaleVolume at d0 or further. Example:
                // width 1000 gives mid 500 and d0 375; a child centred at 687.5 has d 187.5, so
                // scale = 1 - 0.1 × 0.5 = 0.95, and a child 400 away is clamped to 375, giving
                // 0.9.
                val scale = 1 - (1 - scaleVolume) * (d / d0)
                child.scaleX = scale
                child.scaleY = scale
                // The clamped distance is stored, so every child at d0 or beyond ties at d0; the
                // nearest item is still decided correctly as long as one child lies within d0.
                distanceList.add(d to getPosition(child))
            }
            return distanceList
        }

        private fun setCenterPos(distanceList: List<Pair<Float, Int>>) {
            // On a tie, minByOrNull keeps the first pair in child order; with an empty list it
            // returns null and nothing happens.
            val centerView = distanceList.minByOrNull { it.first }
            if (centerView != null && currentCenterPos != centerView.second) {
                currentCenterPos = centerView.second
                changeCenterListener.invoke(centerView.second)
            }
        }
    }

    /**
     * endlessStartPosを計算する
     * @param magazineDataList: [ペア(雑誌情報<Magazine>, サブスクリプション情報<GetSubscriptionInfoResponse>)]
     * @return endlessStartPos
     */
    fun calcEndlessStartPos(magazineDataList: List<Pair<Magazine, GetSubscriptionInfoResponse>>): Int {
        // Example: 4 magazines give (4 × 10,000,000) / 2 = 20,000,000. Because ENDLESS_SET_NUM is
        // even, the result is always a multiple of the list size, so endlessStartPos % size is 0
        // and endlessStartPos + i maps back to index i.
        return (magazineDataList.count() * ENDLESS_SET_NUM) / 2
    }

    /**
     * スクロールで画面中央に来たViewに応じて、アイテムを表示させる
     * @return callback
     */
    private fun createChangeCenterListener(): (index: Int) -> Unit = { index ->
        if (view != null) {
            // Skipped when the view is gone, because setupView reads binding, which would throw
            // after onDestroyView.
            centerPos = index
            val magazineDataList = viewModel.magazineDataList
            val magazineCategoryList = viewModel.magazineCategoryList
            if (magazineDataList != null && magazineCategoryList != null) {
                // The adapter position is reduced to a list index; for example, with 4 magazines,
                // position 20,000,002 gives index 2.
                val currentMagazineData = magazineDataList[index % magazineDataList.size]
                val currentMagazineCategoryId = currentMagazineData.first.magazineCategoryId
                val magazineCategory =
                    magazineCategoryList.find { it.magazineCategoryId == currentMagazineCategoryId }
                // If the magazine's category is not among the stored subscription categories, the
                // panel keeps showing the previous magazine.
                magazineCategory?.let { setupView(it, currentMagazineData) }
            }
        }
    }

    /**
     * Only the first subscription asset is examined; with no assets the result is false.
     */
    private fun isSubscription(subscription: GetSubscriptionInfoResponse) =
        if (subscription.subscriptionAssetList.isEmpty()) {
            false
        } else {
            subscription.subscriptionAssetList.first()
                .status == SubscriptionStatus.SUBSCRIBED.rawValue
        }

    private fun refreshView() {
        // Each call registers a new observer with viewLifecycleOwner, and a category list that
        // arrives as null leaves the filtered list empty.
        viewModel.getMagazineCategoryListLiveData().observe(viewLifecycleOwner) { _magazineCategoryList ->
            val subscriptionCategoryList = mutableListOf<MagazineCategory>()
            _magazineCategoryList?.forEach {
                if (it.isSubscription == YesNo.TRUE.rawValue) subscriptionCategoryList.add(it)
            }

            // Only categories whose isSubscription equals YesNo.TRUE's raw value are kept, and
            // createChangeCenterListener later searches this same filtered list.
            viewModel.magazineCategoryList = subscriptionCategoryList
            viewModel.getMagazineDataListLiveData(subscriptionCategoryList)
                .observe(viewLifecycleOwner, MagazineDataObserver(this, subscriptionCategoryList))
        }
    }

    /**
     * Shows or hides the divider, header, frame, image and button of the subscription
     * recommendation together, so they never get out of step.
     */
    private fun changeVisibilityRecommend(visibility: Int) {
        with(binding) {
            magazineDivider.visibility = visibility
            magazineSubscriptionRecommendHeader.visibility = visibility
            magazineSubscriptionRecommendFrame.visibility = visibility
            magazineSubscriptionRecommendImage.visibility = visibility
            magazineSubscriptionRecommendButton.visibility = visibility
        }
    }

    /**
     * Replaces the background tint with a single colour for every state of the view.
     */
    private fun setBackgroundTint(view: View, colorId: Int) {
        ViewCompat.setBackgroundTintList(
            view,
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), colorId))
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activityInteraction?.setToolbarTitle(getString(R.string.toolbar_title_magazine))
        activityInteraction?.setToolbarRightSideButtonType(ToolbarRightSideButtonType.TITLE_SEARCH)

        // RecyclerViewのPaddingを設定
        val display = requireActivity().windowManager.defaultDisplay
        // The window size is read from the default display in pixels.
        val windowSize = Point()
        display.getSize(windowSize)
        // Start and end padding are half the shorter window side. Example: a 1080×1920 portrait
        // window gives 540 on each side, and a 1920×1080 landscape window gives 540 too.
        if (windowSize.y >= windowSize.x) {
            binding.include2.magazineRecyclerView.setPaddingRelative(
                windowSize.x / 2,
                0,
                windowSize.x / 2,
                0
            )
        } else {
            // 横長の場合は短辺(windowSize.y)でpaddingを調整する
            binding.include2.magazineRecyclerView.setPaddingRelative(
                windowSize.y / 2,
                0,
                windowSize.y / 2,
                0
            )
        }

        // Scoped to this fragment, so cached lists survive a view re-creation within the same
        // fragment instance.
        viewModel = ViewModelProvider(this).get(MagazineViewModel::class.java)
        // 現在保持しているデータで表示した後、再度データを取得してから改めて表示し直す
        if (viewModel.magazineCategoryList != null && viewModel.magazineDataList != null) {
            // The cached lists are drawn at once and a fresh fetch follows; endlessStartPos must
            // be computed before settingView so setDefaultPosition can offset the centre.
            val magazineCategoryList = viewModel.magazineCategoryList ?: return
            val magazineDataList = viewModel.magazineDataList ?: return
            endlessStartPos = calcEndlessStartPos(magazineDataList)
            settingView(magazineCategoryList, magazineDataList)
            refreshView()
        } else {
            refreshView()
        }

        // Pulling to refresh starts a new fetch.
        binding.magazineSwipeRefreshLayout.setOnRefreshListener {
            refreshView()
            // The spinner is stopped at once rather than when the data arrives.
            binding.magazineSwipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Chooses the item to centre and fills the panel for it; it must run before setupRecyclerView,
     * which scrolls to centerPos.
     */
    private fun setDefaultPosition(
        defaultMagazineCategoryId: Int,
        magazineCategoryList: List<MagazineCategory>,
        magazineDataList: List<Pair<Magazine, GetSubscriptionInfoResponse>>,
    ) {
        // すでに現在の中央位置が決まっているならばそこに合わせる
        if (centerPos != 0) {
            // A non-zero centerPos is kept, and only the panel is refreshed for it using the newly
            // supplied lists.
            val currentMagazineData =
                magazineDataList[centerPos % magazineDataList.size]
            val currentMagazineCategoryId =
                currentMagazineData.first.magazineCategoryId
            val magazineCategory =
                magazineCategoryList.firstOrNull { it.magazineCategoryId == currentMagazineCategoryId }
                    ?: return
            setupView(
                magazineCategory,
                currentMagazineData
            )
            return
        }

        // With no centre yet, the category from the arguments is looked up; if it or any magazine
        // in it is missing, centerPos stays 0 and the panel is left unset.
        val magazineCategory =
            magazineCategoryList.firstOrNull { it.magazineCategoryId == defaultMagazineCategoryId }
                ?: return
        val centerPosition =
            magazineDataList.indexOfFirst { it.first.magazineCategoryId == magazineCategory.magazineCategoryId }
        if (centerPosition == -1) {
            return
        }
        // Example: index 2 with endlessStartPos 20,000,000 gives centerPos 20,000,002, which the
        // modulo in the listener maps back to index 2.
        centerPos = centerPosition + endlessStartPos
        setupView(
            magazineCategory,
            magazineDataList[centerPosition]
        )
    }

    /**
     * Writes into the existing arguments only; with no arguments the call does nothing.
     */
    private fun setMagazineCategoryId(magazineCategoryId: Int) {
        arguments?.putInt(MAGAZINE_CATEGORY_ID, magazineCategoryId)
    }

    /**
     * Configures one button as either "read" or "buy with points", and makes taps on the
     * carousel's centre item do the matching action.
     */
    private fun setPaidPointView(
        magazinePaidPoint: ImageCenteredTextView,
        magazineCategory: MagazineCategory,
        magazineData: Pair<Magazine, GetSubscriptionInfoResponse>,
    ) {
        with(magazinePaidPoint) {
            // Badge 3 is the value the purchase callback below sets, so a magazine that has just
            // been bought falls into this branch; a paid point of 0 also counts as readable.
            if (magazineData.first.badge == 3 || magazineData.first.badge == 4 || magazineData.first.paidPoint == 0) {
                // 読むボタンを表示
                setBackgroundTint(this, R.color.colorPrimary)
                text = getString(R.string.magazine_subscription_read)
                setCompoundDrawablesRelative(null, null, null, null)
                compoundDrawablePadding = 0
                centerText()
                // Opens the first episode in episodeIdList.
                setOnClickListener {
                    EpisodeOpener.open(
                        magazineData.first.episodeIdList.first(),
                        magazineData.first.magazineId,
                        paidPoint = magazineData.first.paidPoint
                    )
                }
                (binding.include2.magazineRecyclerView.adapter as? MagazineRecyclerViewAdapter)?.onClickListener = { pos ->
                    if (pos == centerPos) {
                        // Taps on carousel items other than the centred one are ignored, because
                        // pos is compared with centerPos.
                        EpisodeOpener.open(
                            magazineData.first.episodeIdList.first(),
                            magazineData.first.magazineId,
                            paidPoint = magazineData.first.paidPoint
                        )
                    }
                }
            } else {
                // 有料ポイントを表示
                setBackgroundTint(this, R.color.magazinePointButtonBg)
                text = magazineData.first.paidPoint.toString()
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(requireContext(), R.drawable.icon_point),
                    null,
                    null,
                    null
                )
                compoundDrawablePadding =
                    this@MagazineFragment.resources.getDimension(R.dimen.magazine_paid_point_button_padding).toInt()
                centerText()
                // Buying goes through PurchaseManager, and the measurement event is sent when the
                // button is tapped, before the purchase result is known.
                setOnClickListener {
                    PurchaseManager.purchase(
                        magazineData.first.episodeIdList.first(),
                        magazineData.first.magazineId
                    ) {
                        // The callback can arrive after the view is destroyed; redrawing then
                        // would touch a null binding.
                        if (view == null) return@purchase
                        // 購入後は badge を 3 にして表示し直す
                        setupView(
                            magazineCategory,
                            Pair(
                                magazineData.first.copy(badge = 3),
                                magazineData.second
                            )
                        )
                    }
                    // The event records the magazine's category id under the key "magcategory".
                    sendEventForMeasurement(
                        MeasurementEvent.MAG_TOP_PURCHASE_MAG,
                        mapOf("magcategory" to magazineData.first.magazineCategoryId)
                    )
                }
                (binding.include2.magazineRecyclerView.adapter as? MagazineRecyclerViewAdapter)?.onClickListener = { pos ->
                    if (pos == centerPos) {
                        // When the magazine is not readable, tapping the centred cover opens the
                        // episode list instead of reading.
                        activityInteraction?.addFragment(
                            MagazineEpisodeFragment().apply {
                                arguments = Bundle().apply {
                                    putInt(
                                        "magazine_episode_magazine_category_id",
                                        magazineData.first.magazineCategoryId
                                    )
                                    putInt(
                                        "magazine_episode_magazine_id",
                                        magazineData.first.magazineId
                                    )
                                }
                            }
                        )
                        sendEventForMeasurement(
                            MeasurementEvent.MAG_TOP_SELECT_MAG,
                            mapOf("magcategory" to magazineData.first.magazineCategoryId)
                        )
                    }
                }
            }
        }
    }

    /**
     * 既読ボタン，有料ポイント課金ボタン，もくじボタンを表示
     * @param magazineCategory 設定したいMagazineCategory情報
     */
    private fun setupView(
        magazineCategory: MagazineCategory,
        magazineData: Pair<Magazine, GetSubscriptionInfoResponse>,
    ) {
        // Fills the text fields, buttons and click handlers of the bottom panel for one magazine
        // and shows the panel; it is called on every centre change and after a purchase.
        binding.magazineCategoryName.text = magazineCategory.magazineCategoryNameText
        binding.magazineIssueText.text = magazineData.first.issueText
        binding.magazineDescription.text = magazineData.first.description

        binding.magazineBackNumberButton.text =
            getString(
                R.string.magazine_back_number_button,
                magazineCategory.magazineCategoryNameText
            )

        // The recommendation is shown when the category has an image URL, but the subscription
        // block below may hide it again, so these steps must stay in this order.
        magazineCategory.subscriptionImageUrl?.let {
            changeVisibilityRecommend(View.VISIBLE)
            ImageLoader.loadImage(binding.magazineSubscriptionRecommendImage, it)
            binding.magazineSubscriptionRecommendButton.setOnClickListener {
                // The fragment is added from a coroutine on the application scope using the IO
                // dispatcher, not on the calling thread.
                MageApplication.instance.applicationScope.launch(Dispatchers.IO) {
                    activityInteraction?.addFragment(
                        SubscriptionFragmentCreator().createFragment(
                            magazineData.first.magazineCategoryId,
                            magazineData.second.subscriptionAssetList.first().status.findEnum<SubscriptionStatus>(),
                            magazineData.second.subscriptionAssetList.first().productId
                        )
                    )
                }
            }
        }
        // Without an image URL the recommendation is hidden, which also clears any visibility left
        // over from a previously centred category.
        if (magazineCategory.subscriptionImageUrl == null) {
            changeVisibilityRecommend(View.GONE)
        }

        setPaidPointView(binding.magazinePaidPoint, magazineCategory, magazineData)

        // This button and the recommendation depend on both the magazine's flag and the first
        // subscription asset's status.
        with(binding.magazineSubscription1) {
            if (magazineData.first.isSubscription == YesNo.TRUE.rawValue) {
                // A subscribed user gets the entry styling and loses the recommendation; otherwise
                // the recommendation button is restyled to match this button.
                if (isSubscription(magazineData.second)) {
                    // サブスク登録済みの場合表示
                    setBackgroundTint(this, R.color.magazineSubscriptionEntryButtonBg)
                    text = getString(R.string.magazine_subscription_entry_button)
                    changeVisibilityRecommend(View.GONE)
                } else {
                    setBackgroundTint(this, R.color.magazineSubscriptionButtonBg)
                    text = getString(R.string.magazine_subscription_button)

                    with(binding.magazineSubscriptionRecommendButton) {
                        setBackgroundTint(this, R.color.magazineSubscriptionButtonBg)
                        text = getString(R.string.magazine_subscription_button)
                    }
                }
                // The same handler is used whether or not the user is subscribed;
                // SubscriptionFragmentCreator receives the current status and decides which screen
                // to build.
                setOnClickListener {
                    MageApplication.instance.applicationScope.launch(Dispatchers.IO) {
                        activityInteraction?.addFragment(
                            SubscriptionFragmentCreator().createFragment(
                                magazineData.first.magazineCategoryId,
                                magazineData.second.subscriptionAssetList.first().status.findEnum<SubscriptionStatus>(),
                                magazineData.second.subscriptionAssetList.first().productId
                            )
                        )
                    }
                }
                visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the button's space in the layout, unlike GONE.
                visibility = View.INVISIBLE
                changeVisibilityRecommend(View.GONE)
            }
        }

        // Opens the episode list with the category and magazine ids under the keys that
        // MagazineEpisodeFragment reads.
        binding.magazineEpisodeButton.setOnClickListener {
            activityInteraction?.addFragment(
                MagazineEpisodeFragment().apply {
                    arguments = Bundle().apply {
                        putInt(
                            "magazine_episode_magazine_category_id",
                            magazineData.first.magazineCategoryId
                        )
                        putInt(
                            "magazine_episode_magazine_id",
                            magazineData.first.magazineId
                        )
                    }
                }
            )
        }

        // The back-number screen is keyed by the category id, not by the magazine id.
        binding.magazineBackNumberButton.setOnClickListener {
            activityInteraction?.addFragment(
                MagazineBackNumberFragment().apply {
                    arguments = Bundle().apply {
                        putInt(
                            "magazine_back_number_id",
                            magazineData.first.magazineCategoryId
                        )
                    }
                }
            )
        }

        // The panel is made visible only once it has been filled.
        binding.magazineConstraintLayout.visibility = View.VISIBLE

        // A screen view and an event are sent on every call, so each change of the centred item is
        // counted.
        sendScreenViewForMeasurement(MeasurementScreen.MAG_TOP)
        sendEventForMeasurement(MeasurementEvent.SV_MAG_TOP)
    }

    fun settingView(
        magazineCategoryList: List<MagazineCategory>,
        magazineDataList: List<Pair<Magazine, GetSubscriptionInfoResponse>>,
    ) {
        // The layout manager and snap helper are created only once per view, so later refreshes
        // keep the scroll position and the centre listener.
        if (binding.include2.magazineRecyclerView.layoutManager == null) {
            binding.include2.magazineRecyclerView.layoutManager =
                CarouselLayoutManager(context, LinearLayoutManager.HORIZONTAL, false, createChangeCenterListener())
            linearSnapHelper = LinearSnapHelper()
            linearSnapHelper?.attachToRecyclerView(binding.include2.magazineRecyclerView)
        }

        // This runs before the adapter is rebuilt, so setupView attaches the click listener to the
        // old adapter, and setupRecyclerView then copies that listener to the new one.
        setDefaultPosition(
            magazineCategoryId,
            magazineCategoryList,
            magazineDataList
        )

        // Rebuilt with the new list on every call.
        setupRecyclerView(magazineDataList)
    }

    private fun setupRecyclerView(
        magazineDataList: List<Pair<Magazine, GetSubscriptionInfoResponse>>
    ) {
        // Swaps in a new adapter for the list, jumps to centerPos, and then centres that item
        // precisely after layout.
        val magazineRecyclerView = binding.include2.magazineRecyclerView
        // RecyclerView の Adapterを設定する
        val oldAdapter = magazineRecyclerView.adapter as? MagazineRecyclerViewAdapter
        // The click listener is carried over from the old adapter; on the first call there is no
        // old adapter, so the new one starts without a listener.
        magazineRecyclerView.adapter = MagazineRecyclerViewAdapter(magazineDataList).also { newAdapter ->
            oldAdapter?.let { newAdapter.onClickListener = it.onClickListener }
        }
        // This only brings the item into view, without centring it; centring happens in the posted
        // block.
        magazineRecyclerView.scrollToPosition(centerPos)

        // layout の完了を待ってから view を scroll させる
        magazineRecyclerView.post {
            // The cast holds because settingView always installs a CarouselLayoutManager before
            // calling here.
            val layoutManager =
                magazineRecyclerView.layoutManager as CarouselLayoutManager
            // 中央位置の view がまだ無ければ何もしない
            val view = layoutManager.findViewByPosition(centerPos) ?: return@post
            // The pixel offset the snap helper would apply; if the helper was cleared, nothing
            // happens.
            val snapDistance =
                linearSnapHelper?.calculateDistanceToFinalSnap(layoutManager, view)
                    ?: return@post
            // Scrolling only when an offset exists avoids a useless scroll pass.
            if (snapDistance[0] != 0 || snapDistance[1] != 0) {
                binding.include2.magazineRecyclerView.scrollBy(
                    snapDistance[0],
                    snapDistance[1]
                )
            }
            // Needed because scrollHorizontallyBy refreshes before applying its scroll, and when
            // no scroll happened at all it was never called.
            layoutManager.refreshScaleAndCenterPos()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on resume and unregistered on pause, so only the visible fragment is linked
        // to the go-to-top button.
        binding.magazineScrollView.let {
            activityInteraction?.registerScrollViewToGoToHeadButton(it)
        }
    }

    override fun onPause() {
        super.onPause()
        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached so the list drops its references before the binding is cleared.
        binding.include2.magazineRecyclerView?.adapter = null
        linearSnapHelper = null
        // After this point, any access to binding throws.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching to the container; the binding stays valid until
        // onDestroyView.
        _binding = FragmentMagazineBinding.inflate(inflater, container, false)
        return binding.root
    }
}
