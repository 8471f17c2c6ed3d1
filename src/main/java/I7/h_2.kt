package I7

/** kotlin-reflect's JvmBuiltIns.Settings under its shrunk name: a is the owner module, b tells additional built-ins are supported. */
class h_2(@JvmField val a: J7.y_2, @JvmField val b: Boolean)
