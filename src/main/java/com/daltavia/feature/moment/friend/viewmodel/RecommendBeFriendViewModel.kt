/*
 * Runs the moment-related network calls behind a list of recommended people. Each result is posted
 * as a SensorsBean that carries the row position and a success flag, so the UI can update only the
 * matching row. There are three separate flows. A follow request feeds messageLiveData, and an
 * attention request feeds attentionLiveData. loadRecommendFriends chains applyFriendWithSource
 * into getFriendCircle through mapFriendCircleResponse: it posts to fetchLiveData after the first
 * step, then to dranoLorData or resultLiveData after the second. The holders are the only shared
 * state, and calls may overlap because each result is told apart only by its position.
 */
package com.daltavia.feature.moment.friend.viewmodel

import android.app.Application
import app.api.friend.MomentApi
import app.network.ApiClient
import io.reactivex.Observable
import io.reactivex.ObservableSource as StreamSource
import io.reactivex.schedulers.Schedulers as SchedulerProvider
import io.reactivex.android.schedulers.AndroidSchedulers as SchedulerSet
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.feature.moment.friend.bean.FriendCircleBean
import com.daltavia.feature.moment.friend.bean.SensorsBean
import com.daltavia.mvvm.BaseLiveData
import com.daltavia.mvvm.BaseModel
import com.daltavia.mvvm.BaseViewModel
import com.daltavia.mvvm.ViewModelObserver
import lorvotra.rx.ObserveOnMainTransformer

class RecommendBeFriendViewModel(application: Application) :
    BaseViewModel<BaseModel>(application) {

    @JvmField
    var messageLiveData = BaseLiveData<SensorsBean>()
    @JvmField
    var attentionLiveData = BaseLiveData<SensorsBean>()
    @JvmField
    var fetchLiveData = BaseLiveData<SensorsBean>()
    @JvmField
    var dranoLorData = BaseLiveData<SensorsBean>()
    @JvmField
    var resultLiveData = BaseLiveData<SensorsBean>()

    companion object {
        /**
         * 处理推荐好友接口结果，成功时继续请求朋友圈数据
         */
        @JvmStatic
        fun mapFriendCircleResponse(
            viewModel: RecommendBeFriendViewModel,
            position: Int,
            id: String?,
            response: ResponseBaseBean<BaseBean>
        ): StreamSource<ResponseBaseBean<FriendCircleBean>> = when {
            // Code 12000 counts as success even when isSuccess is false, so the friend-circle
            // request for the same id still runs. Any other response ends the stream with an
            // error, which reaches onError in loadRecommendFriends and posts false to
            // resultLiveData.
            response.isSuccess || response.code == 12000 -> {

                viewModel.fetchLiveData.postValue(SensorsBean(position, true))

                // A null id becomes an empty string, here and in every request in this class.
                ApiClient.getDefaultService(MomentApi::class.java)
                    .getFriendCircle(id.orEmpty())
            }
            else -> {

                viewModel.fetchLiveData.postValue(SensorsBean(position, true))

                // The Throwable carries no message, so observers can only tell that the first step
                // failed, not why.
                Observable.error<ResponseBaseBean<FriendCircleBean>>(Throwable())
            }
        }
    }

    // 发送关注请求
    fun sendFollowRequest(id: String?, position: Int) {
        // The observer gets null rather than getRootViewModel(). A response that arrives with
        // isSuccess false posts false, the same as a transport error.
        ApiClient.getDefaultService(MomentApi::class.java).getBlockedMember(id.orEmpty())
            .compose(ObserveOnMainTransformer())
            .subscribe(object : ViewModelObserver<ResponseBaseBean<BaseBean>>(null) {
                override fun onNext(t: ResponseBaseBean<BaseBean>) {
                    super.onNext(t)
                    messageLiveData.postValue(SensorsBean(position, t.isSuccess))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    messageLiveData.postValue(SensorsBean(position, false))
                }
            })
    }

    fun getFetchLiveData(): BaseLiveData<SensorsBean> {
        return fetchLiveData
    }

    fun getDranoLorData(): BaseLiveData<SensorsBean> {
        return dranoLorData
    }

    fun getResultLiveData(): BaseLiveData<SensorsBean> {
        return resultLiveData
    }

    fun getAttentionLiveData(): BaseLiveData<SensorsBean> {
        return attentionLiveData
    }

    // 关注喜欢
    fun sendAttentionRequest(id: String?, eventType: String?, position: Int) {
        // eventType is passed before id, and both fall back to empty strings when null.
        ApiClient.getDefaultService(MomentApi::class.java).recommendSomeone(eventType.orEmpty(), id.orEmpty())
            .compose(ObserveOnMainTransformer())
            .subscribe(object : ViewModelObserver<ResponseBaseBean<Any>>(null) {
                override fun onNext(t: ResponseBaseBean<Any>) {
                    super.onNext(t)
                    attentionLiveData.postValue(SensorsBean(position, t.isSuccess))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                    attentionLiveData.postValue(SensorsBean(position, false))
                }
            })
    }

    fun getMessageLiveData(): BaseLiveData<SensorsBean> {
        return messageLiveData
    }

    // 获取推荐的好友
    fun loadRecommendFriends(
        id: String?,
        eventType: String?,
        refreshSearch: Int,
        position: Int
    ) {
        // The first request subscribes on the io scheduler, and flatMap starts the second request
        // only from the first response, so the two calls never run in parallel.
        val model = ApiClient.getDefaultService(MomentApi::class.java)
            .applyFriendWithSource(id.orEmpty(), "1", eventType.orEmpty(), refreshSearch)
            .subscribeOn(SchedulerProvider.io())
            .flatMap { mapFriendCircleResponse(this, position, id, it) }
            .subscribeOn(SchedulerSet.mainThread())

        // This is the only observer in the class that receives getRootViewModel() instead of null.
        model.subscribe(object : ViewModelObserver<ResponseBaseBean<FriendCircleBean>>(getRootViewModel()) {

            // The friend-circle response itself travels to the UI inside the SensorsBean,
            // alongside the position and true.
            override fun onDataReceived(t: ResponseBaseBean<FriendCircleBean>?) {
                super.onDataReceived(t)

                dranoLorData.postValue(SensorsBean(position, true, t))
            }

            // A friend-circle response judged failed, a transport error and the error from
            // mapFriendCircleResponse all end as false in resultLiveData.
            override fun handleResponseFail(t: ResponseBaseBean<FriendCircleBean>?) {
                super.handleResponseFail(t)

                resultLiveData.postValue(SensorsBean(position, false))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                resultLiveData.postValue(SensorsBean(position, false))
            }
        })
    }
}
