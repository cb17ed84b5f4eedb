package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import apiresult.ApiException
import app.log4.Logger2
import com.daltavia.core.common.api.ApiResult
import io.reactivex.functions.Consumer

/**
 * The base of the echo view models that load through RxJava: errorHandler() is the error
 * consumer of their subscriptions. A failed request ends in errorLiveData (the server's ApiResult,
 * or an empty one for a failure without a body), which the screens observe to stop their spinners.
 */
open class AppConfigProvider : ViewModel() {

    protected val logTag: String = javaClass.simpleName

    val errorLiveData: MutableLiveData<ApiResult>? = MutableLiveData()

    fun errorHandler(): Consumer<Throwable> = Consumer { t ->
        Logger2.info(logTag, "request failed: ${t.message ?: t.javaClass.simpleName}")
        errorLiveData?.postValue((t as? ApiException)?.apiResult ?: ApiResult())
    }
}
