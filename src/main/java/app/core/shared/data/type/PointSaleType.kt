package app.core.shared.data.type

import app.state.CodedEnum

/**
 * The sale a point shop runs. The ordinal is the API's sale_type; 0 is no known sale.
 */
enum class PointSaleType : CodedEnum {
    NONE,
    NORMAL,
    NEW,
    CAMPAIGN,
    SPECIAL_OFFER;

    override fun getCode(): Int = ordinal
}
