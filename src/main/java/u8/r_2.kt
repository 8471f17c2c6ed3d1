package u8

/** kotlin-reflect's ProtoContainer.Class under its shrunk name: d is the class's metadata. */
interface r_2 : t_2 {
    val d: c8.ExtendableMessage
}
