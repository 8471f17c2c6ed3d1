package app.testtag

import kotlin.reflect.KProperty

/**
 * Delegate for Compose test tags: a property declared `by TestTagDelegate` reads as its own name.
 */
object TestTagDelegate {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String = property.name
}
