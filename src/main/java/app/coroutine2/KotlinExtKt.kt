/*
 * Coroutine and error-handling helpers. One passes straight through to launchSafe, one ties a
 * block to the STARTED lifecycle state and reruns it on each return to that state, and one wraps a
 * block in try/catch with a fallback value.
 */
package app.coroutine2

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.daltavia.core.common.kotlin_ext.launchSafe
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * 启动协程，当发生异常时捕获异常并打印日志
 * @param context 协程上下文[CoroutineContext]，默认为[EmptyCoroutineContext]
 * @param start 协程启动方式[CoroutineStart]，默认为[CoroutineStart.DEFAULT]
 * @param block 协程代码块
 */
fun CoroutineScope.launchCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) = this.launchSafe(context, start, block)

/**
 * 当生命周期处于[Lifecycle.State.STARTED]或以上时执行协程代码块，
 * 当生命周期低于[Lifecycle.State.STARTED]时取消代码块，再次进入时重新执行
 */
fun LifecycleOwner.launchWhenStart(block : suspend CoroutineScope.() -> Unit) {
    // repeatOnLifecycle is a suspend function, so it needs this outer coroutine in lifecycleScope.
    // It stays suspended for the owner's whole lifetime.
    this.lifecycleScope.launch {
        // 注意：repeatOnLifecycle方法会在生命周期为DESTROYED时停止协程
        this@launchWhenStart.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}

/**
 * 安全运行（try-catch）
 * @param default 默认值
 */
fun <T> runSafely(default : T? = null, block : () -> T?) : T? {
    // Catches every Throwable, including Errors, logs a warning under the tag KotlinExt and
    // returns default, which is null unless given. With the default left as null, a block that
    // returns null looks the same as one that failed.
    return try {
        block.invoke()
    } catch (e : Throwable) {
        Log.w("KotlinExt", "Safe execution failed", e)
        default
    }
}
