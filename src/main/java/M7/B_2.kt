package M7

/** kotlin-reflect's property accessor descriptor under its shrunk name, visited by J7.l_2. */
interface B_2 : J7.j_2
