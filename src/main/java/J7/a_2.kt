package J7

/** kotlin-reflect's declaration visitor that a descriptor accepts, under its shrunk name. */
interface a_2
