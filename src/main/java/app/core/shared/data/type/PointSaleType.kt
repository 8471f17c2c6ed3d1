package app.core.shared.data.type

/**
 * The sale a point shop runs. The ordinal is the API's sale_type; 0 is no known sale.
 */
enum class PointSaleType {
    NONE,
    NORMAL,
    NEW,
    CAMPAIGN,
    SPECIAL_OFFER,
}
