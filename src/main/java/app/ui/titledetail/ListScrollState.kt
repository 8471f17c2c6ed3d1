package app.ui.titledetail

/** Whether the episode list is being scrolled; floating controls show only while it is idle. */
enum class ListScrollState {
    IDLE,
    SCROLLING
}
