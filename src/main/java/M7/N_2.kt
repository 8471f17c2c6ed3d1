package M7

/** A kotlin-reflect function descriptor under its shrunk name, visited by J7.l_2 as a function. */
interface N_2 : J7.t_2
