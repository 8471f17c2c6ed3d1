package Y0

/** A metadata entry of a stored datatransport event under its shrunk name: a the name, b the value. */
data class h_2(@JvmField val a: String?, @JvmField val b: String?)
