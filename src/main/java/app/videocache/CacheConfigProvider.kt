/*
 * Holds a shared, replaceable CacheConfig built with all default values.
 */
package app.videocache

internal object CacheConfigProvider {

    val tag = CacheConfigProvider::class.java.simpleName

    var defaultConfig = CacheConfig()
}
