package f.a.a.a.j.e

/** A saved on/off setting, such as a title's ticket notification; [value] is what the database holds. */
enum class SwitchState(val value: Int) {
    OFF(0),
    ON(1)
}
