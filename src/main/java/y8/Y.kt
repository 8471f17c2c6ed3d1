package y8

/** kotlin-reflect's star projections under their shrunk name: k projects typeParameter as a star. */
object Y {
    @JvmStatic
    fun k(typeParameter: J7.Q_2, attributes: X7.a_2?): O_2 =
        object : P_2(2, typeParameter.upperBounds.firstOrNull() ?: typeParameter.h()) {
            override fun c(): Boolean = true
        }
}
