package I7

/** kotlin-reflect's CloneableClassScope under its shrunk name: the member scope of kotlin.Cloneable. */
class a_2(@JvmField val storageManager: Any?, @JvmField val containingClass: J7.e)
