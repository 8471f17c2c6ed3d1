package S1

/**
 * A Material dropdown end-icon delegate under its shrunk name: i tells the field has focus, j that
 * the dropdown is shown; q refreshes the icon, t shows or hides the dropdown.
 */
abstract class h_2 {
    @JvmField
    var i: Boolean = false

    @JvmField
    var j: Boolean = false

    abstract fun q()

    abstract fun t(show: Boolean)
}
