package app.comic.model

/**
 * チャージ情報
 *
 * @param subScriptionCategories 購読分類ID
 */
class ChargeInfo(
    val chargeType: MembershipType,
    val chargeDetail: Gender,
    val isFree: Boolean,
    subScriptionCategories: kotlin.Array<kotlin.Int>,
    val isSubscribed: Boolean
)
