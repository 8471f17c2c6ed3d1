package app.metadata

/** A member's signature ("name#descriptor", or "name@index" for a parameter): the key of its annotations. */
data class ClassKey(val value: String)
