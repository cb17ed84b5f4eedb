package service

/**
 * Answers a service type with its implementation, or null when it has none (app.core3.ServiceRegistry
 * asks each provider in turn).
 */
interface ServiceProvider {
    fun <T : Service> provideService(type: Class<T>): Service?
}
