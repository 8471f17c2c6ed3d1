/*
 * Shows a point-sale notice balloon whose text counts down to the sale's end, or hides the whole
 * layout when there is no sale text. Values arrive either from the pointSaleInfo pair on the
 * fragment-scoped MyPageTopViewModel, with the text first and the finish time second, or directly
 * through the two-string setUp. Both paths end in updateView. updateView parses the finish time in
 * a fixed GMT-0500 zone, turns the gap to now into whole hours and picks the day, hour or
 * closing-soon string resource.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.MyPageTopNoticeBalloonLayoutBinding
import com.calvotor.mage2.viewmodels.MyPageTopViewModel
import f.a.a.i.DateFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class NoticeBalloonLayout : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var _binding: MyPageTopNoticeBalloonLayoutBinding? = null
    /**
     * Throws if read before onFinishInflate has bound the layout.
     */
    private val binding get() = _binding!!

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = MyPageTopNoticeBalloonLayoutBinding.bind(this)
    }

    fun setUp(fragment: Fragment) {

        val viewModel = ViewModelProvider(fragment, MyPageTopViewModel.Factory())
                .get(MyPageTopViewModel::class.java)

        // Re-renders on every pair emission, tied to the fragment's view lifecycle.
        LiveDataExtensions.observeNonNull(viewModel.pointSaleInfo, fragment.viewLifecycleOwner) {
            updateView(it.first, it.second)
        }
    }

    /**
     * Skips the ViewModel and renders the given values once.
     */
    fun setUp(pointSaleText: String, pointSaleFinishDatetime: String) {
        updateView(pointSaleText, pointSaleFinishDatetime)
    }

    private fun updateView(pointSaleText: String, pointSaleFinishDatetime: String) {

        // An empty sale text is the initial, not-yet-loaded state, so the layout is hidden rather
        // than showing a blank balloon.
        if (pointSaleText.isEmpty()) {

            // セール情報が取得できていない時点（初期値）は非表示
            binding.noticeBalloonText.text = ""

            // レイアウザ全体非表示
            visibility = View.GONE
        } else {

            visibility = View.VISIBLE

            // 空文字の場合は日付なしとして扱う
            val date = if (pointSaleFinishDatetime == "") null else DateFormatter.parse(pointSaleFinishDatetime,
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.JAPAN,
                    TimeZone.getTimeZone("GMT-0500"))

            val oneHourOffset = 1000 * 60 * 60L
            val now = Date()
            // Null whenever date is null, which includes an empty finish string. Integer division
            // truncates toward zero, so an end 90 minutes ahead gives 1, 30 minutes ahead gives 0,
            // and an end already passed gives 0 or less.
            val diffHours = date?.let { ((it.time - now.time) / oneHourOffset).toInt() }

            // With no usable end time, the plain sale text is shown.
            if (diffHours != null) {

                // For example, 50 hours left takes the day branch, 5 hours takes the hour branch,
                // and 0 or a negative value falls to the closing-soon text, which has no count.
                when {

                    // 1日以上
                    diffHours >= 24 -> {

                        // The day count truncates too, so 47 hours shows 1.
                        binding.noticeBalloonText.text = String.format(context.getString(R.string.point_sale_text_day_or_more),
                                pointSaleText,
                                diffHours / 24)
                    }

                    // 1日未満
                    diffHours in 1..23 -> {

                        binding.noticeBalloonText.text = String.format(context.getString(R.string.point_sale_text_hour_or_more),
                                pointSaleText,
                                diffHours)
                    }

                    // 1時間未満
                    else -> {

                        binding.noticeBalloonText.text = String.format(context.getString(R.string.point_sale_text_end_up_close),
                                pointSaleText)
                    }
                }
            } else {

                // 日付の取得に失敗したらそのまま出す
                binding.noticeBalloonText.text = pointSaleText
            }
        }
    }
}
