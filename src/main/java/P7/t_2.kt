package P7

/** kotlin-reflect's Java type parameter (JavaTypeParameter) under its shrunk name. */
interface t_2
