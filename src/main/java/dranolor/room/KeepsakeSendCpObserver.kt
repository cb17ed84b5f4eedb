/*
 * Turns an RxJava stream of wrapped CP-sending responses into a two-argument callback: a
 * successful response passes true with its data, while a failed response or a stream error passes
 * false with null.
 */
package dranolor.room

import com.cydanix.core.common.data.keepsake.KeepsakeSendCpBean
import com.daltavia.core.common.api.ResponseBaseBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 发放CP
 */
class KeepsakeSendCpObserver(private val callback: (Boolean, KeepsakeSendCpBean?) -> Unit) :
    Observer<ResponseBaseBean<KeepsakeSendCpBean>> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(result: ResponseBaseBean<KeepsakeSendCpBean>) {
        if (result.isSuccess) {
            callback.invoke(true, result.data)
        } else {
            callback.invoke(false, null)
        }
    }

    override fun onError(throwable: Throwable) {
        callback.invoke(false, null)
    }

    override fun onComplete() {}
}
