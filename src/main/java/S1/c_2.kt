package S1

/** A Material text field end-icon delegate under its shrunk name: u reads its state, t applies one. */
abstract class c_2 {
    abstract fun u(): Boolean

    abstract fun t(value: Boolean)
}
