package J7

/** kotlin-reflect's ModuleDescriptor under its shrunk name: e is the module's built-ins. */
interface y_2 : j_2 {
    fun e(): I7.i_2
}
