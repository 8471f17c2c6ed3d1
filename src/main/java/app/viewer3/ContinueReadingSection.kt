package app.viewer3

import app.comic.model.BookSummary

/**
 * The "continue reading" shelf of the media browser: its title and the books, newest read first.
 */
class ContinueReadingSection(
    val title: String,
    val delegate: List<BookSummary>,
)
