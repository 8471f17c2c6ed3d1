/*
 * Finds Throwable's public addSuppressed(Throwable) method by reflection, once, when the object is
 * first used.
 */
package app.suppress

import java.lang.reflect.Method

internal object SuppressedExceptionReflection {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val throwableMethods = Throwable::class.java.methods
        // Null when no matching method exists, so callers must check before invoking.
        addSuppressedMethod = throwableMethods.find { method ->
            method.name == "addSuppressed" &&
                method.parameterTypes.singleOrNull() == Throwable::class.java
        }
        // getSuppressed is looked up but not stored
        throwableMethods.find { it.name == "getSuppressed" }
    }
}
