package app.primitives

/**
 * The eight JVM primitive kinds of app.jvmtype.JvmType, each with its JVM descriptor letter.
 */
enum class PrimitiveKind(val desc: String) {
    BOOLEAN("Z"),
    CHAR("C"),
    BYTE("B"),
    SHORT("S"),
    INT("I"),
    FLOAT("F"),
    LONG("J"),
    DOUBLE("D"),
}
