package V7

/** kotlin-reflect's TypeParameterResolver of Java declarations under its shrunk name. */
interface g_2
