/*
 * Provides shared setup for shop screens: no bottom navigation, a close button on the left of the
 * toolbar, and a helper that records the close tap as a measurement event.
 */
package com.calvotor.mage2.ui.mypage.fragments

import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import base.app.core.ui.activity.ToolbarButtonType
import app.enums.AnalyticsEvent as MeasurementEvent

open class ShopFragmentBase : CommonFragmentBase() {

    override val isShowBottomNavigation: Boolean = false

    override val toolbarLeftSideButtonType: ToolbarButtonType = ToolbarButtonType.CLOSE

    fun sendCloseEventForMeasurement() {
        sendEventForMeasurement(MeasurementEvent.POINTSHOP_TOP_CLICK_CLOSE, null)
    }
}
