package I7

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns

/**
 * kotlin-reflect's JvmBuiltInsCustomizer under its shrunk name: g gives the settings that
 * settingsComputation computes (once), f the Java class that stands for a built-in class.
 */
open class n_2(@JvmField val module: J7.y_2, @JvmField val storageManager: Any?, settingsComputation: Function0<*>) {
    private val settings by lazy { settingsComputation.invoke() as JvmBuiltIns.Settings }

    fun g(): JvmBuiltIns.Settings = settings

    /** The Java class that stands for classDescriptor; none is known to this customizer. */
    open fun f(classDescriptor: J7.e): W7.j_2? = null
}
