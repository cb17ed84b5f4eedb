/*
 * Coroutine event stream: emitting never suspends, and each subscriber gets only events whose
 * runtime class equals the requested class exactly, so subclasses never match.
 */
package app.base2

import kotlin.reflect.KClass
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter

object FlowEventBus {
    private val events = MutableSharedFlow<Any>(
        extraBufferCapacity = 10000,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Returns false rather than suspending once the 10000-slot buffer is full.
     */
    @JvmStatic
    fun tryEmit(data: Any): Boolean = events.tryEmit(data)

    // 注册订阅
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Any> subscribe(kClass: KClass<T>): Flow<T> =
        (events as Flow<T>).filter { it::class == kClass }
}
