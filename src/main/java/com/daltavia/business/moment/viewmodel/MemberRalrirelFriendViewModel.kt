/*
 * Runs two separate requests against MomentApi. The expend lookup posts a bean for a member and,
 * when that member is the logged-in user, also broadcasts their items on EventBus. The rose
 * purchase posts true on success; code 50101 opens the buy-rose dialog, and any other failure
 * shows an error. Both requests observe on the main thread and route transport errors through
 * ApiErrorHandler.
 */
package com.daltavia.business.moment.viewmodel

import androidx.lifecycle.ViewModel
import api.MomentApi
import com.cydanix.core.common.data.ralrirel.RalrirelFriendExpendBean
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils.showError
import toast.showToast
import app.base2.EventBus
import app.event.RalrirelFriendsEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import app.router.Router2
import session.UserSession

class MemberRalrirelFriendViewModel : ViewModel() {

    /**
     * Gets either the server bean or an empty bean when data is null.
     */
    val expendLiveData = WrapLivedata<RalrirelFriendExpendBean>()
    /**
     * Only true is ever posted; failures show messages instead.
     */
    val roseBuySuccessLiveData = WrapLivedata<Boolean>()

    fun loadRalrirelFriendExpend(memberId: String?) {
        ApiClient.getDefaultService(MomentApi::class.java).getRalrirelFriendExpend(memberId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<ResponseBaseBean<RalrirelFriendExpendBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(result: ResponseBaseBean<RalrirelFriendExpendBean>) {
                    // A failed result shows result.error and posts nothing.
                    if (result.isSuccess) {
                        if (result.data != null) {
                            expendLiveData.postValue(result.data)
                            // The event is sent only when viewing the logged-in user's own data.
                            if (memberId == UserSession.getUserId()) {
                                EventBus.post(RalrirelFriendsEvent(result.data?.items))
                            }
                        } else {
                            // Null data is replaced with an empty bean and an empty item list, so
                            // observers and event listeners still get a value.
                            expendLiveData.postValue(RalrirelFriendExpendBean())
                            if (memberId == UserSession.getUserId()) {
                                EventBus.post(RalrirelFriendsEvent(arrayListOf()))
                            }
                        }
                    } else {
                        showError(result.error)
                    }
                }

                override fun onComplete() {

                }

                override fun onError(error: Throwable) {
                    // Transport or parsing failures are turned into a message using the
                    // application context.
                    showError(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), error))
                }
            })
    }


    fun buyRose(itemId: String?) {
        ApiClient.getDefaultService(MomentApi::class.java).buyRose(itemId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<ResponseBaseBean<Any?>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(result: ResponseBaseBean<Any?>) {
                    if (result.isSuccess) {
                        roseBuySuccessLiveData.postValue(true)
                    } else {
                        // For code 50101 the error is toasted, then the dialog opens with
                        // from="50101" and has_toast=true; any other failure code goes to
                        // showError.
                        if(result.code==50101){
                            showToast(result.error)
                            Router2.build3("/pay/buy_rose_dialog").addParameter("from","50101").addParameter("has_toast",true).execute()
                        }else {
                            showError(result.error)
                        }
                    }
                }

                override fun onComplete() {

                }

                override fun onError(error: Throwable) {
                    // Same error handling as the expend request.
                    showError(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), error))
                }
            })
    }
}
