package M7

/** kotlin-reflect's TypeTable under its shrunk name: the type table of a class's metadata. */
class C_2(@JvmField val a: Any?)
