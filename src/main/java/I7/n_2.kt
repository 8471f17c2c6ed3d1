package I7

/**
 * kotlin-reflect's JvmBuiltInsCustomizer under its shrunk name: g gives the settings that
 * settingsComputation computes (once), f the Java class that stands for a built-in class.
 */
open class n_2(@JvmField val module: J7.y_2, @JvmField val storageManager: Any?, settingsComputation: Function0<*>) {
    private val settings by lazy { settingsComputation.invoke() as h_2 }

    fun g(): h_2 = settings

    /** The Java class that stands for classDescriptor; none is known to this customizer. */
    open fun f(classDescriptor: J7.e): W7.j_2? = null
}
