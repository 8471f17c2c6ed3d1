package A7

/** kotlin.reflect.KFunction under its shrunk name. */
typealias g_2 = kotlin.reflect.KFunction<*>
