package app.annotation2

/**
 * Marks a service method whose request and response bodies go through the plain Gson converters
 * of app.network.gson.GsonConverterFactory.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MethodTrace
