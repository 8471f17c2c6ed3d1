package M7

/** kotlin-reflect's ReceiverParameterDescriptor under its shrunk name: b substitutes its type. */
interface x_2 : J7.j_2 {
    fun b(substitutor: y8.W_2): x_2?
}
