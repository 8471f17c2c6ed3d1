package app.ui.titledetail

/** Whether the episode list is being scrolled; floating controls show only while it is idle. */
enum class ScrollState2 {
    IDLE,
    SCROLLING
}
