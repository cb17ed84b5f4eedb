package app.net.request

import com.daltavia.base.network.converter.bean.ResultBean
import kotlin.coroutines.CoroutineContext

/**
 * Receives every error from a launchHttp coroutine, together with the server's error bean when one
 * could be extracted.
 */
fun interface HttpExceptionHandler {
    /**
     * 错误处理
     * @param context Ctx
     * @param throwable 异常
     * @param resultBean 服务端错误信息
     */
    fun onHttpError(context: CoroutineContext, throwable: Throwable, resultBean: ResultBean<*>?)
}
