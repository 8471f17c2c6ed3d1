/*
 * Formats one of two account responses into the owner's AccountAssets and hands the assets to the
 * callback. Mode 0 reads a GetPointResponse and fills the purchased title and ticket texts. Any
 * other mode reads a GetAccountPointAllResponse and fills the point total and its breakdown. The
 * firstEmission flag is a Ref, so callbacks built with the same flag share it. The first call of
 * either mode only sets the flag, and each later call passes the assets on.
 */
package app.viewmodel

import app.base.LambdaAdapter
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetAccountPointAllResponse
import com.calvotor.mage2.generated.model.GetPointResponse
import java.text.NumberFormat
import kotlin.jvm.internal.Ref

class AccountPointCallback(
    private val owner: AccountResignViewModel,
    private val firstEmission: Ref.BooleanRef,
    private val callback: LambdaAdapter,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(response: Any?) {
        when (mode) {
            0 -> {
                response as GetPointResponse
                // A missing title count is shown as 0.
                val paidTitleNum = response.paidTitleNum ?: 0
                val ticketNum = response.ticket.totalNum
                val purcase = MageApplication.mageApplication.resources.getString(R.string.account_resign_dialog_value_purchased)
                val ticket = MageApplication.mageApplication.resources.getString(R.string.account_resign_dialog_value_ticket)
                // NumberFormat groups digits by the default locale, so 1234 becomes "1,234" in a
                // US locale before it goes into the resource pattern.
                val purchaseText = String.format(purcase, NumberFormat.getNumberInstance().format(paidTitleNum))
                val ticketText = String.format(ticket, NumberFormat.getNumberInstance().format(ticketNum))
                val assets = owner.assets
                assets.purchasedTitleNumText = purchaseText
                assets.ticketNumText = ticketText
                if (firstEmission.element) {
                    callback.invoke(assets)
                } else {
                    firstEmission.element = true
                }
            }
            else -> {
                response as GetAccountPointAllResponse
                val pointText = MageApplication.mageApplication.resources.getString(R.string.account_resign_dialog_value_point)
                val allpoint = MageApplication.mageApplication.resources.getString(R.string.account_resign_dialog_label_all_point_android)
                // The total is free plus web paid plus app paid points. For example, 100 free, 50
                // web and 200 app gives 350.
                val totalPoint = pointText.format(
                    NumberFormat.getNumberInstance().format(response.freePoint + (response.webPaidPoint + response.appPaidPoint))
                )
                // The breakdown pattern takes its arguments in the order app paid, web paid, free.
                val allpointText: String = allpoint.format(
                    NumberFormat.getNumberInstance().format(response.appPaidPoint),
                    NumberFormat.getNumberInstance().format(response.webPaidPoint),
                    NumberFormat.getNumberInstance().format(response.freePoint)
                )
                val assets = owner.assets
                assets.pointTotalText = totalPoint
                assets.pointAllBreakdownText = allpointText
                if (firstEmission.element) {
                    callback.invoke(assets)
                } else {
                    firstEmission.element = true
                }
            }
        }
    }
}
