package dranolor.room

import com.cydanix.core.common.data.keepsake.KeepsakeSendCpBean
import com.daltavia.core.common.api.ResponseBaseBean
import io.reactivex.Observer as lIi1lIlllI_2
import io.reactivex.disposables.Disposable as Ilili_2

/**
 * 发放CP
 */
class KeepsakeSendCpObserver(private val callback: (Boolean, KeepsakeSendCpBean?) -> Unit) :
    lIi1lIlllI_2<ResponseBaseBean<KeepsakeSendCpBean>> {
    override fun onSubscribe(d: Ilili_2) {}
    /**
     * A non-success response is reported like a failure, with null data, so the callback never
     * sees a partial payload.
     */
    override fun onNext(result: ResponseBaseBean<KeepsakeSendCpBean>) {
        if (result.isSuccess) {
            callback.invoke(true, result.data)
        } else {
            callback.invoke(false, null)
        }
    }

    /**
     * Errors share the same (false, null) shape as a non-success response.
     */
    override fun onError(throwable: Throwable) {
        callback.invoke(false, null)
    }

    override fun onComplete() {}
}
