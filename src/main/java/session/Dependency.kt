/*
 * Holds a mutex value together with a mutable subscriber that starts as null.
 */
package session

import X8.d_2
import x2.i_2

internal data class Dependency(
    val mutex: d_2,
    var subscriber: i_2? = null
)
