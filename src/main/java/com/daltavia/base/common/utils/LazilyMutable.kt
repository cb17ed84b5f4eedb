package com.daltavia.base.common.utils

/**
 * A value computed on the first request that gives a result, under a lock. A computation that
 * gives null is not kept, so the next request tries again; [default] is held until then.
 */
class LazilyMutable<T>(private val default: T) {

    private val lock = Any()

    @Volatile
    private var created = false

    @Volatile
    private var value: T = default

    fun getOrCreate(create: () -> T?): T? {
        if (created) {
            return value
        }
        synchronized(lock) {
            if (created) {
                return value
            }
            val result = create() ?: return null
            value = result
            created = true
            return result
        }
    }
}
