package y8

/** kotlin-reflect's KotlinType under its shrunk name: t0 is its constructor, v0 the type refined for a module. */
interface v_2 {
    fun t0(): TypeConstructor

    fun v0(refiner: Any?): v_2 = this
}
