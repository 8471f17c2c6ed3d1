package K7

/** kotlin-reflect's Annotations under its shrunk name: the annotations on a declaration. */
interface h_2 : Iterable<Any?>
