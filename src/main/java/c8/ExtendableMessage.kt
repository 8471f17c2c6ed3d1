package c8

/** A message of kotlin-reflect's metadata protobuf that carries extensions (its shrunk name is not used by the code): i reads one. */
interface ExtendableMessage {
    fun i(extension: Any?): Any?
}
