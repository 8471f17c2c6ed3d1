package A7

/** kotlin.reflect.KVariance under its shrunk name. */
typealias C_2 = kotlin.reflect.KVariance
