package app.jvmtype

/**
 * Renders a JvmType as its JVM descriptor: "I", "Ljava/lang/String;", "[I".
 */
object ListSorter {
    fun typeToString(type: JvmType): String = when (type) {
        is JvmType.PrimitiveType -> type.type.desc
        is JvmType.ObjectType -> "L" + type.internalName + ";"
        is JvmType.ArrayType -> "[" + typeToString(type.elementType)
        else -> type.javaClass.name
    }
}
