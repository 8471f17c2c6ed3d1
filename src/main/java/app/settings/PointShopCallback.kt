package app.settings

/** Purchase click on a point asset row; receives the asset's product id. */
typealias PointShopCallback = (String) -> Unit
