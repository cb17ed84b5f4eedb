package network

import app.net.request.HttpExceptionHandler
import app.net.request.launchHttp
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * [launchHttp] under the name the garden components call it by: a request coroutine whose API
 * errors go to [exceptionHandler] (or to a CoroutineExceptionHandler in [context]).
 */
fun CoroutineScope.launchRequest(
    context: CoroutineContext = EmptyCoroutineContext,
    exceptionHandler: HttpExceptionHandler? = null,
    block: suspend CoroutineScope.() -> Unit
): Job = launchHttp(context, exceptionHandler, block = block)
