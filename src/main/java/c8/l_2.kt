package c8

/** kotlin-reflect's metadata ProtoBuf.Constructor under its shrunk name. */
interface l_2 : ExtendableMessage
