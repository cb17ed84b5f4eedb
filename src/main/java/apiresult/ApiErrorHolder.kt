/*
 * Collects API failures: onError posts the ApiResult carried by an ApiException to resultLiveData
 * and ignores other throwables.
 */
package apiresult

import androidx.lifecycle.MutableLiveData

import com.daltavia.core.common.api.ApiResult

/**
 * 统一处理错误接口
 */
abstract class ApiErrorHolder {

    var resultLiveData = MutableLiveData<ApiResult?>()
    var onError: (Throwable) -> Unit = {
        when (it) {
            is ApiException -> {
                val result = it.apiResult
                // postValue lets onError run on any thread.
                resultLiveData?.postValue(result)
            }
            else -> {
            }
        }
    }
}
