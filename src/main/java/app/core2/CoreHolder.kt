/*
 * Holds process-wide shared objects for the core module: one logger, one coroutine scope for
 * background work and a weak reference to an Android context. The logger and the scope are built
 * once, in the object's init block, on first access to CoreHolder, and do not change afterwards.
 * The context starts as null and is set only through setAppContext.
 */
package app.core2

import android.content.Context
import app.log4.Logger
import app.log4.Logger2
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/*
构造一个协程作用域（coroutineScope运行在IO线程），
并设置一个异常处理器（coroutineExceptionHandler），捕捉协程中的所有未捕获的异常
这样可以避免协程的异常直接崩溃APP
* */

// The core module's logger, for callers that import it directly.
val logger: Logger get() = CoreHolder.getCoreModule()

/*管理应用的协程作用域和日志记录。*/
object CoreHolder {

//应用级默认协程作用域，运行在IO调度器上
    private val scope: CoroutineScope

//    定义一个处理协程异常的处理器，未捕获的异常在这里被忽略。
    private val coroutineExceptionHandler = CoroutineExceptionHandler { context, exception ->
            }

//获取应用上下文的弱引用，避免内存泄漏
    var appContext: WeakReference<Context>? = null
        private set
/*core-common模块的日志对象*/
    private val coreCommonModule: Logger

//    返回core-common模块的日志对象
    fun getCoreModule(): Logger {
        return coreCommonModule
    }

//setAppContext()：将上下文存储为弱引用，降低内存泄漏风险
    @JvmStatic
    fun setAppContext(context: Context) {
        // Each call replaces the previous reference. Because the reference is weak,
        // appContext?.get() can return null once the context is collected.
        appContext = WeakReference(context)
    }

//返回用于launch（）协程的作用域
    val generalScope: CoroutineScope
        get() = scope

    init {
        coreCommonModule = Logger2.createLogger("core-common")
//        SupervisorJob()子任务异常不会影响其他子任务的运行。

//Dispatchers.IO IO操作，比如文件读写和数据库操作。
//coroutineExceptionHandler处理当前作用域中发生的异常。

//获取处理器的协程作用域实例,配置异常处理和线程上下文。
        scope = CoroutineScope(SupervisorJob().plus(Dispatchers.IO).plus(coroutineExceptionHandler))
    }
}
