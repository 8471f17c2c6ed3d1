package C6

/** A Firebase encoder configuration under its shrunk name: b maps each type to its encoder. */
class c_2 {
    @JvmField
    val b: HashMap<Any?, Any?> = HashMap()
}
