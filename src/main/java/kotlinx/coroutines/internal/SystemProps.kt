/*
 * Reads the processor count once, when the object is first set up, and reads system properties. A
 * property read that a SecurityException blocks returns null.
 */
package kotlinx.coroutines.internal

internal object SystemProps {
    private val AVAILABLE_PROCESSORS: Int = Runtime.getRuntime().availableProcessors()

    internal fun getAvailableProcessors(): Int = AVAILABLE_PROCESSORS

    internal fun readSystemProperty(propertyName: String): String? {
        return try {
            System.getProperty(propertyName)
        } catch (e: SecurityException) {
            null
        }
    }
}
