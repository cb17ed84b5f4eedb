package converter

/**
 * Makes a service of the asked type, or null when it has none; ServiceLocator asks the first
 * registered factory.
 */
interface ServiceFactory {
    fun <T> create(type: Class<T>): T?
}
