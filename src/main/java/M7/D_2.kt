package M7

/** kotlin-reflect's ModuleDescriptorImpl under its shrunk name: f is its storage manager, g its built-ins. */
interface D_2 : J7.y_2 {
    val f: Any?
    val g: I7.i_2
}
