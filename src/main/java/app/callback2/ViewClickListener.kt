/*
 * Opens the fragment's transaction page on every click, whatever type code was given.
 */
package app.callback2

import com.calvotor.mage2.ui.chargeAndBuy.ChargeAndBuyFragment
import android.view.View

class ViewClickListener(
    val fragment: ChargeAndBuyFragment, val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0 -> fragment.openTransactionPage()
            else -> fragment.openTransactionPage()
        }
    }
}
