package s0

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** The Facebook SDK's CrashShieldHandler under its shrunk name. */
object a_2 {

    /** CrashShieldHandler.isObjectCrashing(o). */
    @JvmStatic
    fun b(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    /** CrashShieldHandler.handleThrowable(e, o). */
    @JvmStatic
    fun a(o: Any, e: Throwable) = CrashShieldHandler.handleThrowable(e, o)
}
