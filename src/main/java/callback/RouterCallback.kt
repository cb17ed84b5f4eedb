package callback

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 路由消费者返回给调用方的结果：由消费者完成一次，调用方通过回调或挂起读取。
 * Callbacks registered before completion run on the completing thread; those registered after
 * run at once on the caller's thread.
 */
open class RouterCallback<T> {

    private var completed = false
    private var result: T? = null
    private val callbacks = mutableListOf<(T) -> Unit>()

    fun complete(value: T) {
        val pending: List<(T) -> Unit>
        synchronized(this) {
            if (completed) return
            completed = true
            result = value
            pending = callbacks.toList()
            callbacks.clear()
        }
        pending.forEach { it(value) }
    }

    fun setResult(value: T) = complete(value)

    fun setData(value: T) = complete(value)

    fun setValue(value: T) = complete(value)

    fun onResult(value: T) = complete(value)

    /** The failure of the work behind this result; it leaves the result uncompleted. */
    var error: Any? = null
        private set

    var finished = false
        private set

    fun setError(error: Any?) {
        this.error = error
    }

    fun setFinish() {
        finished = true
    }

    @Suppress("UNCHECKED_CAST")
    fun enqueue(callback: (T) -> Unit) {
        synchronized(this) {
            if (!completed) {
                callbacks.add(callback)
                return
            }
        }
        callback(result as T)
    }

    fun call(callback: (T) -> Unit) = enqueue(callback)

    fun setOnResult(callback: (T) -> Unit) = enqueue(callback)

    suspend fun awaitValue(): T = suspendCancellableCoroutine { continuation ->
        enqueue { continuation.resume(it) }
    }
}
