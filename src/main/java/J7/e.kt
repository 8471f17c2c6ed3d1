package J7

/** kotlin-reflect's ClassDescriptor under its shrunk name. */
interface e : g_2
