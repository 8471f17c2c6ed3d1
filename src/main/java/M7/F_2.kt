package M7

/** A kotlin-reflect descriptor implementation under its shrunk name, visited by J7.l_2. */
interface F_2 : J7.j_2
