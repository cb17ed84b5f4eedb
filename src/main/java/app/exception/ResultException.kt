package app.exception

import com.daltavia.base.network.converter.bean.ResultBean
import java.io.IOException

/**
 * 业务异常
 */
class ResultException constructor(
    val errorBean: ResultBean<*>?,
    message: String?,
    cause: Throwable? = null
) : IOException(message, cause)
