package c8

/** kotlin-reflect's metadata ProtoBuf.ValueParameter under its shrunk name. */
interface Z : ExtendableMessage
