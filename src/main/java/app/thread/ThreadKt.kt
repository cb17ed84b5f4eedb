package app.thread

/**
 * 启动一个线程，执行指定的代码块。
 *
 * @param start 是否在创建线程后立即启动线程。默认为 true。如果为 false，则线程将被创建但不启动，可以在返回的线程中手动调用 start() 方法启动线程。
 * @param daemon 是否将线程设置为守护线程。默认为 false。
 * @param contextClassLoader 设置线程的上下文类加载器。默认为 null，表示不设置。
 * @param name 设置线程的名称。默认为 null，表示不设置名称。
 * @param priority 设置线程的优先级。默认为 -1，表示不设置优先级。
 * @param block 要在新线程中执行的代码块。
 *
 * @return 返回一个线程对象，该线程可以在需要时进行进一步的控制。
 */
fun startThread(
    start: Boolean = true,
    daemon: Boolean = false,
    contextClassLoader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit
): Thread {
    // 创建一个新的 Thread 对象，并重写 run 方法，在 run 方法中执行传入的代码块。
    val thread = object : Thread() {
        // Runs on the new thread only after start(); calling run() directly would execute block on
        // the caller's thread instead.
        override fun run() {
            block()
        }
    }

    // 如果 daemon 参数为 true，则将线程设置为守护线程。守护线程是在后台执行一些操作的线程，
    // 当没有非守护线程存在时，JVM 会结束守护线程的运行。
    if (daemon) {
        // Must be set before start(), since Thread throws IllegalThreadStateException once the
        // thread is alive.
        thread.isDaemon = true
    }

    // 如果 priority 参数大于 0，则设置线程的优先级。线程的优先级决定了它在抢占式调度中的优先级，
    // 数值越大，优先级越高。
    if (priority > 0) {
        // Values of zero or below keep the inherited priority; values above 10 make Thread throw
        // IllegalArgumentException.
        thread.priority = priority
    }

    name?.let {
        // 如果 name 参数不为 null，则设置线程的名称。线程的名称可以用于标识线程的用途，便于调试和监控。
        thread.name = it
    }

    contextClassLoader?.let {
        // 如果 contextClassLoader 参数不为 null，则设置线程的上下文类加载器。上下文类加载器用于加载应用程序的类，
        // 在某些情况下需要显式设置该属性。
        thread.contextClassLoader = it
    }

    // 如果 start 参数为 true，则启动线程。在调用 start() 方法后，JVM 会为线程分配资源并开始执行 run() 方法，即执行传入的代码块。
    if (start) {
        // Every setting above is applied before this call, so the block never runs with default
        // settings.
        thread.start()
    }

    // 返回创建的线程对象，供调用者进一步控制和操作。
    return thread
}
