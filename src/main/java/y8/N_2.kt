package y8

/** A type parameter with the erasure attributes it is erased under (kotlin-reflect's eraser cache key). */
data class N_2(@JvmField val a: J7.Q_2, @JvmField val b: X7.a_2)
