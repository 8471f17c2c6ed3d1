package M2

/** Firebase's ObjectEncoder under its shrunk name: the encoder used for types without one of their own. */
interface a_2
