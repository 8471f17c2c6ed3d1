package base.app.core.ui.activity

/** The toolbar's right-side button: an icon, a text, or the title search. */
enum class ToolbarRightSideButtonType {
    NONE,
    TITLE_SEARCH,
    ICON_HELP,
    ICON_CLOSE,
    ICON_3POINTS,
    ICON_PURCHASE_RESTORE,
    TEXT_BULK_BUY_SELECT_ALL,
    HISTORY_DELETE_ALL,
    DELETE_LOCAL_MAGAZINE
}
