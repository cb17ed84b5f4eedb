package com.daltavia.base.common.utils

/**
 * A value computed once, on the first request, under a lock; [default] stands in when the
 * computation gives null.
 */
class SynchronizedLazy<T>(private val default: T) {

    private val lock = Any()

    @Volatile
    private var created = false

    private var value: T = default

    fun getOrCreate(create: () -> T?): T {
        if (created) {
            return value
        }
        synchronized(lock) {
            if (!created) {
                value = create() ?: default
                created = true
            }
            return value
        }
    }
}
