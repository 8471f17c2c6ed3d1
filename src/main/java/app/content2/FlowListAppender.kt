/*
 * Inserts the list carried by a response into a shared target list at a fixed index and returns
 * that same list. responseType 0 expects point flows, 1 expects ticket flows, and any other value
 * expects point history.
 */
package app.content2

import com.calvotor.mage2.generated.model.GetAccountPointFlowResponse
import com.calvotor.mage2.generated.model.GetAccountTicketFlowResponse
import com.calvotor.mage2.generated.model.GetPointHistoryListResponse

class FlowListAppender(
    private val targetList: ArrayList<Any>,
    private val insertIndex: Int,
    private val responseType: Int
) : Function1<Any?, Any> {
    override fun invoke(response: Any?): Any {
        when (responseType) {
            0 -> {
                val pointFlowResponse = response as GetAccountPointFlowResponse
                // Items already at or after insertIndex move behind the inserted block. An index
                // past the list size throws.
                targetList.addAll(insertIndex, pointFlowResponse.accountPointFlowList.asList())
            }
            1 -> {
                val ticketFlowResponse = response as GetAccountTicketFlowResponse
                targetList.addAll(insertIndex, ticketFlowResponse.flowList.asList())
            }
            else -> {
                val pointHistoryResponse = response as GetPointHistoryListResponse
                targetList.addAll(insertIndex, pointHistoryResponse.pointHistoryList.asList())
            }
        }
        return targetList
    }
}
