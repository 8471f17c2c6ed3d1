package base.app.core.ui.activity

/** The toolbar's left-side button. */
enum class ToolbarButtonType {
    NONE,
    BACK,
    CLOSE
}
