package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.daltavia.core.common.api.ResponseBaseBean
import io.reactivex.Observer as DataObserver
import io.reactivex.disposables.Disposable as SubscriptionHandle
import java.util.ArrayList

class RalrirelFriendObserver(
    private val callback: (ArrayList<RalrirelFriendBean>?) -> Unit
) : DataObserver<ResponseBaseBean<ArrayList<RalrirelFriendBean>>> {
    
    override fun onSubscribe(d: SubscriptionHandle) {
    }
    
    override fun onNext(result: ResponseBaseBean<ArrayList<RalrirelFriendBean>>) {
        // Only successful responses reach the callback with data. Failed results and completion are
        // ignored, so the callback never runs in those cases; errors pass null to the callback.
        if (result.isSuccess) {
            callback.invoke(result.data)
        }
    }
    
    override fun onComplete() {
    }
    
    override fun onError(error: Throwable) {
        callback.invoke(null)
    }
}
