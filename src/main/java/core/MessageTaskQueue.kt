package core

/** Queued chat sends go out one at a time, in the order they were added. */
object MessageTaskQueue {

    private val observer = ChatViewObserver()

    @JvmStatic
    fun add(task: MessageTask) {
        observer.enqueue(task)
        observer.execute()
    }

    internal fun onTaskFinished() = observer.onSendFinished()
}
