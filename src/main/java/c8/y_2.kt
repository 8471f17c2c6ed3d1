package c8

/** kotlin-reflect's metadata ProtoBuf.Function under its shrunk name. */
interface y_2 : ExtendableMessage
