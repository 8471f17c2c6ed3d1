package c8

/** kotlin-reflect's metadata ProtoBuf.EnumEntry under its shrunk name. */
interface t_2 : ExtendableMessage
