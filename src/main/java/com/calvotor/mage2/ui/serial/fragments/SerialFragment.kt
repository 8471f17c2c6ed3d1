/*
 * Shows the weekly serial titles as a tab strip linked to a pager, with one page per weekday. Once
 * the view exists, it gets a view model and observes its weekly title response, and each non-null
 * response runs setupTabLayout. That method installs the adapter, selects today's tab, names the
 * tabs, hides the blank tabs at both ends and restores the tab the user last picked. The tab
 * listener recolors tab text and records the chosen position, which the next setup run reads back.
 */
package com.calvotor.mage2.ui.serial.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.FragmentSerialBinding
import com.calvotor.mage2.generated.model.GetTitleWeeklyResponse
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.serial.views.layouts.adapter.SerialAdapter
import com.calvotor.mage2.viewmodels.SerialViewModel
import mage.app.core.ui.activity.FragmentFactory
import base.app.core.ui.activity.ToolbarRightSideButtonType
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen

/**
 * 週刊連載：週刊連載の各タイトル表示
 */
class SerialFragment : CommonFragmentBase() {

    /**
     * The toolbar's right-side button opens title search.
     */
    override val onClickToolbarRightSideButton: () -> Unit = ::openTitleSearchFragment
    override val toolbarRightSideButtonType: ToolbarRightSideButtonType = ToolbarRightSideButtonType.TITLE_SEARCH

    /** ViewBinding */
    private var _binding: FragmentSerialBinding? = null

    /** ViewBinding */
    private val binding get() = _binding!!

    // 今日が何曜日か
    private var defaultWeeklyToPosition = 0

    /** 週刊連載：viewModel */
    private lateinit var viewModel: SerialViewModel

    /** 現在選択しているポジション */
    private var selectPosition = 0

    override val fragmentType: CommonFragmentBase.FragmentType = CommonFragmentBase.FragmentType.TOP_GROUP

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSerialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding getter throws while this is null, so any code that touches binding must run
        // only between onCreateView and here.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityInteraction?.setToolbarTitle(getString(R.string.top_header_text_serial))

        viewModel = ViewModelProvider(this).get(SerialViewModel::class.java)

        // Only non-null emissions reach setup, and every emission runs it again, replacing the
        // pager adapter each time.
        LiveDataExtensions.observeNonNull(viewModel.titleWeeklyResponse, viewLifecycleOwner) {
            setupTabLayout(it)
        }

        sendScreenViewForMeasurement(MeasurementScreen.SERIAL_TOP)
        sendEventForMeasurement(MeasurementEvent.SV_SEIRIAL_TOP)
    }

    private fun setupTabLayout(getTitleWeeklyResponse: GetTitleWeeklyResponse) {
        // ViewPagerのadapterを設定
        binding.serialViewPager.run {
            setAdapter(SerialAdapter(childFragmentManager, lifecycle))
        }

        // 今日が何曜日か選択（todayWeekdayIndex は 1=月曜〜7=日曜）
        defaultWeeklyToPosition = getTitleWeeklyResponse.todayWeekdayIndex.let {
            // This maps the server's 1=Monday to 7=Sunday index onto tab positions, where 1 is
            // Sunday and 7 is Saturday, matching WEEK_TEXT. For example, Wednesday (3) becomes 4,
            // and WEEK_TEXT[4] is Wednesday. An index outside 1 to 7 falls back to Sunday.
            when (it) {
                7 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                else -> 1
            }
        }

        // The field is copied before today's tab is selected. Once the listener is registered from
        // an earlier run, that selection overwrites the field.
        val selectPosition = selectPosition

        // 現在の曜日を選択
        val tabAt = binding.serialTabLayout.getTabAt(defaultWeeklyToPosition)
        // getTabAt returns null when no tab exists at the position, so only the pager page is
        // moved.
        if (tabAt != null) {
            tabAt.select()
        }
        binding.serialViewPager.selectPage(defaultWeeklyToPosition)

        // ViewPager2とTabLayoutを接続
        binding.serialViewPager.attachTabLayout(binding.serialTabLayout, WEEK_TEXT)

        // タブの一番前と最後の非表示
        val view = binding.serialTabLayout.getChildAt(0) as LinearLayout

        // The tab strip is the TabLayout's first child. Its first and last children are the
        // padding tabs with empty text, at positions 0 and tabCount - 1.
        view.getChildAt(0).visibility = View.GONE
        view.getChildAt(binding.serialTabLayout.tabCount - 1).visibility = View.GONE

        binding.serialTabLayout.addOnTabSelectedListener(serialOnTabSelectedListener)

        // 前回選択していたタブを復元
        if (selectPosition != 0 && selectPosition != defaultWeeklyToPosition) {
            val tabAt = binding.serialTabLayout.getTabAt(selectPosition)
            if (tabAt != null) {
                tabAt.select()
            }

            binding.serialViewPager.selectPage(selectPosition)
        }
    }

    private val serialOnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // The safe casts skip recoloring if the strip or tab view isn't laid out as
                // expected. The tab's label is read as its second child.
                val view = binding.serialTabLayout.getChildAt(0) as? LinearLayout

                view?.getChildAt(position)?.let {
                    val linearLayout = it as? LinearLayout
                    (linearLayout?.getChildAt(1) as? TextView)?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.colorAccent)
                    )
                }
                // This is kept so the next setup run can reselect this tab instead of today's.
                selectPosition = position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val position = tab.position
                val view = binding.serialTabLayout.getChildAt(0) as? LinearLayout

                // A deselected tab for today keeps its own highlight color, while the other tabs
                // fade to the less-focused text color.
                view?.getChildAt(position)?.let {
                    val linearLayout = it as? LinearLayout
                    (linearLayout?.getChildAt(1) as? TextView)?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            if (position == defaultWeeklyToPosition) R.color.serialCurrentWeeklyText else R.color.textLessFocus
                        )
                    )
                }
            }

            // Tapping the current tab again does nothing.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }

    /**
     * The URI is ignored, and each call returns a new fragment.
     */
    class SerialFragmentFactory : FragmentFactory {

        override fun createFragment(uri: Uri): CommonFragmentBase {
            return SerialFragment()
        }
    }

    /**
     * WEEK_TEXT holds the tab labels by position, with blank ends for the hidden tabs. The strings
     * are read once when the class loads, so they stay the same for the life of the process.
     */
    companion object {

        /** 曜日を表す文字列リスト */
        private val WEEK_TEXT = arrayOf(
            "",
            MageApplication.mageApplication
                .getString(R.string.serial_text_day_sunday),
            MageApplication.mageApplication
                .getString(R.string.serial_text_day_monday),
            MageApplication.mageApplication
                .getString(R.string.serial_text_day_tuesday),
            MageApplication.mageApplication
                .getString(R.string.serial_text_day_wednesday),
            MageApplication.mageApplication
                .getString(R.string.serial_text_day_thursday),
            MageApplication.mageApplication
                .getString(R.string.serial_text_day_friday),
            MageApplication.mageApplication
                .getString(R.string.serial_text_day_saturday),
            ""
        )
    }
}
