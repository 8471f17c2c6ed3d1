package c8

/** kotlin-reflect's metadata ProtoBuf.TypeParameter under its shrunk name. */
interface Q_2 : ExtendableMessage
