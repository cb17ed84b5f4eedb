/*
 * Models JVM types as three nested kinds: a primitive wrapping a PrimitiveKind, an object holding
 * its internal name, and an array wrapping its element type, so nested arrays form chains.
 * toString hands off to ListSorter.typeToString, and the companion keeps one shared instance per
 * primitive kind.
 */
package app.jvmtype

import app.primitives.PrimitiveKind

abstract class JvmType {
    class PrimitiveType(val type: PrimitiveKind) : JvmType()

    class ObjectType(val internalName: String) : JvmType()

    class ArrayType(val elementType: JvmType) : JvmType()

    override fun toString(): String {
        return ListSorter.typeToString(this)
    }

    companion object {
        val booleanType = PrimitiveType(PrimitiveKind.BOOLEAN)
        val charType = PrimitiveType(PrimitiveKind.CHAR)
        val byteType = PrimitiveType(PrimitiveKind.BYTE)
        val shortType = PrimitiveType(PrimitiveKind.SHORT)
        val intType = PrimitiveType(PrimitiveKind.INT)
        val floatType = PrimitiveType(PrimitiveKind.FLOAT)
        val longType = PrimitiveType(PrimitiveKind.LONG)
        val doubleType = PrimitiveType(PrimitiveKind.DOUBLE)
    }
}
