package K7

/** kotlin-reflect's Annotated under its shrunk name. */
interface a_2 {
    val annotations: h_2
}
