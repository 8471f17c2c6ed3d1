package app.mage.base.measurement

/**
 * The kind of a top page banner, as its click is measured: "KEY_bannerId" (the Top tab logs the
 * same keys, app/callback2/DispatchLambda).
 */
enum class BannerType(val key: String) {
    BANNER_TYPE_LARGE("L"),
    BANNER_TYPE_MEDIUM("M"),
    BANNER_TYPE_MAGAZINE("magazine"),
}
