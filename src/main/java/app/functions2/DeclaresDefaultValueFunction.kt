package app.functions2

import M7.V_2

/**
 * Unbound reference, so each call reads declaresDefaultValue from its argument.
 */
val DeclaresDefaultValueFunction: Function1<V_2, Any?> = V_2::declaresDefaultValue
