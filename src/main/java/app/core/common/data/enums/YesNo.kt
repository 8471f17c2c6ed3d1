package app.core.common.data.enums

/** The server's Int flags (is_subscription and the like): 1 yes, 0 no. */
enum class YesNo(val rawValue: Int) {
    FALSE(0),
    TRUE(1),
}
