/*
 * Presents a Java class as a KClassifier without Kotlin reflection. Equality and hash code use
 * only the Java class, so moduleName never affects comparisons.
 */
package app.reflect.support

class ClassReference(val jClass: Class<*>, val moduleName: String) : JvmClassProvider {
    override fun getJavaClass(): Class<*> = jClass

    override fun equals(other: Any?): Boolean {
        return other is ClassReference && getJavaClass() == other.getJavaClass()
    }

    override fun hashCode(): Int {
        return getJavaClass().hashCode()
    }

    override fun toString(): String {
        return getJavaClass().toString() + " (Kotlin reflection is not available)"
    }
}
