/*
 * Renders a Point into OwnPointLayout. It writes the sum of free and paid points with the total
 * format and each part with the suffixed format, grouped by the default locale's NumberFormat; for
 * example, 1200 free and 300 paid show as 1,500 in an English locale.
 */
package com.calvotor.mage2.ui.mypage.views

import com.calvotor.mage2.generated.model.Point
import java.text.NumberFormat

class PointValueObserver(val layout: OwnPointLayout) : (Point) -> Unit {
    override fun invoke(point: Point) {
        point.apply {
            layout.binding.ownPointValue.text = String.format(
                    layout.pointFormatStr,
                    NumberFormat.getNumberInstance().format(freePoint + paidPoint)
            )
            layout.binding.freePointValue.text = String.format(
                    layout.pointFormatStrWithSuffix,
                    NumberFormat.getNumberInstance().format(freePoint)
            )
            layout.binding.paidPointValue.text = String.format(
                    layout.pointFormatStrWithSuffix,
                    paidPoint?.let {
                        NumberFormat.getNumberInstance().format(it)
                    } ?: ""
            )
        }
    }
}
