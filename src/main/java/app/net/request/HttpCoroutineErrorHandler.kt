/*
 * A coroutine exception handler that passes an uncaught exception to Throwable.handleException,
 * which shows default error feedback when autoHandleError is true. It then forwards the exception,
 * and any server ResultBean parsed from it, to the HttpExceptionHandler it was built with.
 */
package app.net.request

import com.daltavia.base.network.converter.bean.ResultBean
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

@Suppress("TooGenericExceptionCaught")
internal class HttpCoroutineErrorHandler(
    private val autoHandleError: Boolean,
    private val httpExceptionHandler: HttpExceptionHandler
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.handleException(autoHandleError) { _, result ->
            notifyHandler(context, exception, result)
        }
    }

    fun notifyHandler(context: CoroutineContext, exception: Throwable, result: ResultBean<*>?) {
        httpExceptionHandler.onHttpError(context, exception, result)
    }
}
