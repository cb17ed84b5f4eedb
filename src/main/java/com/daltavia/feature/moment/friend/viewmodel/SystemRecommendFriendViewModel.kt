/*
 * Runs two requests for a single system-recommended person and posts each outcome into its own
 * holder, with no list position involved. submitRequest reports only a Boolean.
 * loadRecommendFriends sends a SensorsBean with a null position, the success flag and the whole
 * response. The two calls are independent and can run in any order.
 */
package com.daltavia.feature.moment.friend.viewmodel

import android.app.Application
import app.api.friend.MomentApi
import app.network.ApiClient
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.feature.moment.friend.bean.SensorsBean
import com.daltavia.mvvm.BaseLiveData
import com.daltavia.mvvm.BaseModel
import com.daltavia.mvvm.BaseViewModel
import com.daltavia.mvvm.ViewModelObserver
import lorvotra.rx.ObserveOnMainTransformer

class SystemRecommendFriendViewModel(application: Application) :
    BaseViewModel<BaseModel>(application) {
    @JvmField
    var resultFlagLiveData : BaseLiveData<Boolean> = BaseLiveData()
    @JvmField
    var recommendLiveData : BaseLiveData<SensorsBean> = BaseLiveData()

    // 发送关注请求
    fun submitRequest(id: String?) {
        // resultFlagLiveData receives the response's isSuccess, or false when the request errors.
        ApiClient.getDefaultService(MomentApi::class.java).getBlockedMember(id.orEmpty())
            .compose(ObserveOnMainTransformer())
            .subscribe(object : ViewModelObserver<ResponseBaseBean<BaseBean>>(null) {
                override fun onNext(t: ResponseBaseBean<BaseBean>) {
                    super.onNext(t)
                    getResultFlagLiveData().postValue(t.isSuccess)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    getResultFlagLiveData().postValue(false)
                }
            })
    }

    fun getResultFlagLiveData(): BaseLiveData<Boolean> {
        return resultFlagLiveData
    }

    // 加载系统推荐的好友列表
    fun loadRecommendFriends(id: String?) {
        // Unlike the list version, the arguments after id are fixed as "1", "101" and 1.
        ApiClient.getDefaultService(MomentApi::class.java).applyFriendWithSource(id.orEmpty(), "1", "101", 1)
            .compose(ObserveOnMainTransformer())
            .subscribe(object : ViewModelObserver<ResponseBaseBean<BaseBean>>(null) {
                override fun onNext(t: ResponseBaseBean<BaseBean>) {
                    super.onNext(t)
                    getRecommendLiveData().postValue(SensorsBean(null, t.isSuccess, t))

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // On error both the position and the response are null, so observers must
                    // check the flag before reading the response.
                    getRecommendLiveData().postValue(SensorsBean(null, false, null))
                }
            })
    }

    fun getRecommendLiveData(): BaseLiveData<SensorsBean> {
        return recommendLiveData
    }
}
