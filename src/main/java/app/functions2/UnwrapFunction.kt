/*
 * Wraps the call to f_5 on a j_2 as a function value.
 */
package app.functions2

import J7.j_2

val UnwrapFunction: Function1<j_2, Any?> = { it.f_5() }
