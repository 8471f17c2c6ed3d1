/*
 * Builds the serial screen. onCreateView inflates a layout and looks up a background view, a tab
 * layout and a view pager in that order. If all three are found, it wraps them in a binding that
 * is kept until onDestroyView clears it. onViewCreated then sets the header title, observes weekly
 * titles from a SerialTabViewModel through a handler tied to this fragment, calls setUpScreen and
 * tracks a screen event.
 */
package app.hub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.callback2.MultiActionHandler
import app.enums.AnalyticsEvent
import app.viewer3.EventMetricsHelper
import app.viewer3.LiveDataExtensions
import app.viewmodel.SerialTabViewModel
import app.webview.BaseFragment
import com.calvotor.mage2.app.MageApplication
import com.google.android.material.tabs.TabLayout
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.serial.views.layouts.SerialViewPager2

class SerialFragment : BaseFragment() {
	/**
	 * Set only in onCreateView and cleared in onDestroyView, so it is null before the view is
	 * created and after it is destroyed.
	 */
	var binding: EventMetricsHelper? = null

	companion object {
		// Day labels from Sunday to Saturday, with an empty entry at each end
		val dayNames = arrayOf(
			"",
			MageApplication.getInstance().getString(R.string.serial_text_day_sunday),
			MageApplication.getInstance().getString(R.string.serial_text_day_monday),
			MageApplication.getInstance().getString(R.string.serial_text_day_tuesday),
			MageApplication.getInstance().getString(R.string.serial_text_day_wednesday),
			MageApplication.getInstance().getString(R.string.serial_text_day_thursday),
			MageApplication.getInstance().getString(R.string.serial_text_day_friday),
			MageApplication.getInstance().getString(R.string.serial_text_day_saturday),
			""
		)
	}

    var pageIndex = 0
	var selectedTab = 0
    private val tabCount = 2
	val callbackHandler = TabSelectionListener(this, 0)

    /**
     * Always 2, since tabCount is a fixed private value.
     */
    override fun getTabCount(): Int = tabCount
	override val fragmentType = 1
    override val titleSearchAction: () -> Unit = {
        openTitleSearchFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_serial, container, false)
        // Holds the ID of the view being looked up, so the error names the first missing one. For
        // example, a missing tab layout leaves it at serialTabLayout.
        var id2: Int = R.id.backgroundTab
        val backgroundTab = ViewBindings.findChildViewById<View>(view, R.id.backgroundTab)
        if (backgroundTab != null) {
            // The root is cast without a check, so any other root type throws ClassCastException.
            val constraintlayout = view as ConstraintLayout
            id2 = R.id.serialTabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.serialTabLayout)
            if (tabLayout != null) {
                id2 = R.id.serialViewPager
                val viewPager2: SerialViewPager2? = ViewBindings.findChildViewById<SerialViewPager2>(view, R.id.serialViewPager)
                if (viewPager2 != null) {
                    binding = EventMetricsHelper(constraintlayout, backgroundTab, tabLayout, viewPager2, 5)
                    return constraintlayout
                }
            }
        }

        // Reached only when one of the three lookups returns null.
        val resourceName = view.getResources().getResourceName(id2)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialogHost?.setHeaderTitle(getString(R.string.top_header_text_serial))

        LiveDataExtensions.observeWith((ViewModelProvider(this).get(SerialTabViewModel::class.java)).weeklyTitles, viewLifecycleOwner, MultiActionHandler(this, 12))
        setUpScreen(6)

        trackScreen(AnalyticsEvent.SV_SEIRIAL_TOP, null)
    }
}
