/*
 * A process-wide map from id to string content; put replaces any existing value for the same id,
 * and get or remove on an absent id return null.
 */
package app.moment.im

import android.util.ArrayMap

/**
 * 推送键值缓存
 */
object PushKeyValueCache {

    private var cache = ArrayMap<String, String>()

    /** 获取缓存值 */
    operator fun get(id: String): String? = cache[id]

    /** 检查是否包含 id */
    fun containsKey(id: String): Boolean = cache.containsKey(id)

    /** 缓存键值对 */
    fun put(id: String, content: String) {
        cache[id] = content
    }

    /** 移除缓存项，返回被移除的值 */
    fun remove(id: String): String? = cache.remove(id)
}
