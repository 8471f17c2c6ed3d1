package c8

/** kotlin-reflect's metadata ProtoBuf.Annotation.Argument.Value under its shrunk name. */
interface d_2
