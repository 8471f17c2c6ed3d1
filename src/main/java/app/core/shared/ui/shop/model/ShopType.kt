package app.core.shared.ui.shop.model

/**
 * Which shop list a shop page shows, chosen from its sale type and asset type.
 */
enum class ShopType {
    NORMAL,
    CAMPAIGN,
    SPECIAL_OFFER,
    NEW,
}
