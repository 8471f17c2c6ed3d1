package app.content2

/**
 * The bulk-buy screens' saved selection: the ids chosen for one title, kept while the app runs so
 * that the screen shows them again when it is opened for the same title.
 */
class SelectionState {
    var titleId: Int = 0
    var selectedIds: List<Int> = emptyList()

    /** The same values, as the episode bulk-buy model names them. */
    var episodeBuyListId: Int
        get() = titleId
        set(value) { titleId = value }

    var episodeIds: List<Int>
        get() = selectedIds
        set(value) { selectedIds = value }
}
