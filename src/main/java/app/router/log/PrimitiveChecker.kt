/*
 * Two checks for simple values: one tests an object against boxed primitives or String, the other
 * tests a Class against primitive classes or String.
 */
package app.router.log

object PrimitiveChecker {
    /**
     * 是否是包装类型和字符串
     */
    fun isPrimitiveWrapperOrString(target: Any?): Boolean {
        // Kotlin is-checks on Any? match boxed Java values, and a null target returns false.
        return (target is String
                || target is Boolean
                || target is Byte
                || target is Char
                || target is Int
                || target is Short
                || target is Long
                || target is Double
                || target is Float)
    }

    /**
     * 是否是基本类型和字符串
     */
    fun isPrimitiveOrStringType(target: Class<*>): Boolean {
        // Compares against javaPrimitiveType, so boxed classes such as java.lang.Integer do not
        // match; only the primitive classes and String pass.
        return (target == String::class.java
                || target == Boolean::class.javaPrimitiveType
                || target == Byte::class.javaPrimitiveType
                || target == Char::class.javaPrimitiveType
                || target == Int::class.javaPrimitiveType
                || target == Short::class.javaPrimitiveType
                || target == Long::class.javaPrimitiveType
                || target == Double::class.javaPrimitiveType
                || target == Float::class.javaPrimitiveType)
    }
}
