package apiresult

import com.daltavia.core.common.api.ApiResult

/**
 * 错误结果
 */
class ApiException(val apiResult: ApiResult) : Throwable()
