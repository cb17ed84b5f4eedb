package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.daltavia.core.common.api.ResponseBaseBean
import io.reactivex.disposables.Disposable
import io.reactivex.Observer

/**
 * Observer for the ralrirel friend list response; passes the list on when the response succeeds.
 */
class RalrirelFriendsObserver(
    private val onResult: (ArrayList<RalrirelFriendBean>?) -> Unit,
) : Observer<ResponseBaseBean<ArrayList<RalrirelFriendBean>>> {
    override fun onSubscribe(d: Disposable) {
    }

    /**
     * Only a successful response reaches onResult; a failed one, and any onError, never calls it,
     * so the caller gets no signal in those cases.
     */
    override fun onNext(response: ResponseBaseBean<ArrayList<RalrirelFriendBean>>) {
        if (response.isSuccess) {
            // The data may still be null here, so onResult must accept a null list.
            onResult(response.data)
        }
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
