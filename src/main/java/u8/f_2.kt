package u8

/** kotlin-reflect's ClassDeserializer.ClassKey under its shrunk name: the class id a, with class data b when known. */
data class f_2(@JvmField val a: Any?, @JvmField val b: Any?)
