package P7

/** kotlin-reflect's ReflectJavaClass under its shrunk name: the Java class a, seen through reflection. */
class n_2(@JvmField val a: Class<*>)
