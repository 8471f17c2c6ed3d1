package O0

/** Firebase datatransport's Priority under its shrunk name. */
enum class d_2 { DEFAULT, VERY_LOW, HIGHEST }
