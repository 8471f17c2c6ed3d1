package app.comic.model

/** How the horizontal viewer lays out pages: one per screen (portrait) or two-page spreads (landscape). */
enum class PageMode {
    PORTRAIT,
    LANDSCAPE
}
