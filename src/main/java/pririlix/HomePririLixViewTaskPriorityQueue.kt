/*
 * Shows queued tasks one at a time on the main thread, highest-ranked first, in a background loop
 * that starts when the object is built. produce adds tasks under a mutex and can dismiss the
 * showing task, or dismiss it and re-queue it. The loop polls the queue, calls onShow, then waits
 * until that task's onCancel callback fires before taking the next one.
 */
package pririlix

import java.util.PriorityQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class HomePririLixViewTaskPriorityQueue(
    coroutineContext: CoroutineContext = Dispatchers.Default,
) {

    enum class TaskAction {
        NORMAL,  // 加入队列中
        DISMISS_CURRENT, // 加入队列中，并且关闭当前的task
        DISMISS_CURRENT_RE_ENQUEUE, // 加入队列中，关闭当前task，且将当前任务塞入队列中
    }

    private var currentTask: PriorityTask? = null
    /**
     * Without a comparator, PriorityQueue orders tasks by PriorityTask's own natural ordering.
     */
    val tasks = PriorityQueue<PriorityTask>()
    private val mutex = Mutex()
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)

    init {
        // The loop runs until the scope is cancelled.
        scope.launch {
            while (isActive) {
                val nextTask = getNextTask()
                if (nextTask != null) {
                    // Wait for the current task to complete its lifecycle
                    val completionSignal = CompletableDeferred<Unit>()
                    currentTask = nextTask
                    withContext(Dispatchers.Main) {
                        nextTask.onCancel = {
                            completionSignal.complete(Unit) // 任务完成时触发
                        }
                        nextTask.onShow()
                    }
                    // The loop stays suspended here until onCancel is invoked, so a task that
                    // never triggers it holds back every later task.
                    completionSignal.await()
                    mutex.withLock { currentTask = null }
                } else {
                    // An empty queue is re-checked every 100 ms, so a new task can wait up to that
                    // long before it is shown.
                    delay(100) // Wait briefly before checking for a new task
                }
            }
        }
    }

    suspend fun produce(task: PriorityTask) {
        mutex.withLock {
            when (task.strategy) {
                TaskAction.NORMAL -> tasks.add(task)
                TaskAction.DISMISS_CURRENT -> {
                    tasks.add(task)
                    // The mutex stays held during onDismiss, so the loop cannot poll a task until
                    // dismissal returns.
                    currentTask?.let { currentTask ->
                        withContext(Dispatchers.Main) {
                            currentTask.onDismiss()
                        }
                    }
                }

                TaskAction.DISMISS_CURRENT_RE_ENQUEUE -> {
                    tasks.add(task)
                    currentTask?.let { currentTask ->
                        withContext(Dispatchers.Main) {
                            currentTask.onDismiss()
                        }
                        // The re-queued task competes by priority with the newly added one, so
                        // whichever ranks first is shown next.
                        tasks.add(currentTask)
                    }
                }
            }
        }
    }

    private suspend fun getNextTask(): PriorityTask? {
        return mutex.withLock {
            if (tasks.isNotEmpty()) tasks.poll() else null
        }
    }

    companion object
}
