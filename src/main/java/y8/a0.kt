package y8

/** kotlin-reflect's UnwrappedType under its shrunk name. */
interface a0 : v_2
