/*
 * Receives the friend-list response and replaces the RalrirelFriendCache contents on each
 * successful emission. On a stream error it shows a toast with a readable message.
 */
package com.cydanix.dranolor.dranolor_api

import dranolor.room2.RalrirelFriendCache
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.daltavia.core.common.api.ResponseBaseBean
import app.coroutine2.Globals.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.coroutine2.Globals.AppContext
import app.net.request.ApiErrorHandler

/**
 * Keeps RalrirelFriendCache in step with the server list; subscription and completion need no
 * handling.
 */
class RalrirelFriendsObserver : Observer<ResponseBaseBean<ArrayList<RalrirelFriendBean>>> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(result: ResponseBaseBean<ArrayList<RalrirelFriendBean>>) {
        // Unsuccessful responses leave the cache untouched.
        if (!result.isSuccess) return
        result.data?.let {
            RalrirelFriendCache.setFriends(it)
        }

        // Null data also resets the cache to an empty list; an empty list ends up being set by
        // both steps.
        if (result.data.isNullOrEmpty()) {
            RalrirelFriendCache.setFriends(arrayListOf())
        }
    }

    override fun onError(error: Throwable) {
        // Errors are only reported to the user, and the cache keeps its previous contents.
        ToastUtils.showToast(
            ApiErrorHandler.getErrorMessage(
                AppContext.applicationContext,
                error
            )
        )
    }
}
