package c8

/** kotlin-reflect's metadata ProtoBuf.Type under its shrunk name. */
interface W_2 : ExtendableMessage
