package A7

/** kotlin.reflect.KTypeProjection under its shrunk name. */
typealias B_2 = kotlin.reflect.KTypeProjection
