package app.ui.scrolltabs

/** The subcompose slots of [ScrollableTabRow]. */
enum class TabRowSlot { Tabs, Divider, Indicator }
