package C6

/** A Firebase encoder registration under its shrunk name: f is registered for type c in config d. */
class a_2(@JvmField val c: Any?, @JvmField val d: Any?, @JvmField val f: Any?)
