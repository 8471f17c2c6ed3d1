package G7

import kotlin.reflect.jvm.internal.impl.name.FqName

/** kotlin-reflect's PrimitiveType under its shrunk name: u is the primitive's built-in class name. */
enum class j_2(private val typeName: String) : h_2 {
    BOOLEAN("Boolean"), CHAR("Char"), BYTE("Byte"), SHORT("Short"), INT("Int"), FLOAT("Float"), LONG("Long"), DOUBLE("Double");

    override fun u(): FqName = FqName("kotlin.$typeName")
}
