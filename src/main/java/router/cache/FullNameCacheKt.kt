/*
 * Caches the fully qualified name of each KClass: getFullName returns the stored string and, on a
 * miss, saveCache resolves it through Koin's platform tools and stores it.
 */
package router.cache

import org.koin.mp.KoinPlatformTools as PlatformTools
import kotlin.reflect.KClass

internal val fullNameCache: MutableMap<KClass<*>, String> = PlatformTools.safeHashMap()

/**
 * 保存某个[KClass]的包名+类名，并返回该全类名（包名+类名）字符串
 *
 * @return 该类的全类名
 */
internal fun KClass<*>.saveCache(): String {
    val name = PlatformTools.getClassName(this)
    fullNameCache[this] = name

    return name
}

/**
 * 获取某个[KClass]的包名+类名，若缓存没有则调用[saveCache]保存、返回该全类名（包名+类名）字符串
 *
 * @return 该类的全类名
 */
internal fun KClass<*>.getFullName() = fullNameCache[this] ?: saveCache()
