package c8

/** kotlin-reflect's metadata ProtoBuf.Property under its shrunk name. */
interface G_2 : ExtendableMessage
