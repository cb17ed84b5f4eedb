package app.http

import com.daltavia.core.common.kotlin_ext.launchSafe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class DebounceHelper(private val debounceTime: Long = 500L) { // 防抖时间（毫秒）
    /**
     * Map entries are never removed, so finished jobs stay until the same tag is reused.
     */
    private val pendingJobs = mutableMapOf<String, Job>()

    /**
     * 对单个标签的操作进行防抖
     * @param tag 操作标识符，例如函数名或唯一 ID
     * @param scope 协程作用域
     * @param action 需要执行的操作
     */
    fun debounce(scope: CoroutineScope, tag: String, action: suspend () -> Unit) {
        pendingJobs[tag]?.cancel() // 取消之前的任务
        // Storing the new job under the same tag means only the latest call's action runs; earlier
        // ones are cancelled while still waiting.
        pendingJobs[tag] = scope.launchSafe {
            delay(debounceTime) // 等待防抖时间
            action() // 执行操作
        }
    }
}
