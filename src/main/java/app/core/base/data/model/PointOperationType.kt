package app.core.base.data.model

import app.state.CodedEnum

/** What a point or ticket history row did: the API's "operation" (1 earned, 2 spent). */
enum class PointOperationType(private val code: Int) : CodedEnum {
    GET(1),
    USE(2);

    override fun getCode(): Int = code
}
