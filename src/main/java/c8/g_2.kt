package c8

/** kotlin-reflect's metadata ProtoBuf.Annotation under its shrunk name. */
interface g_2
