/*
 * Fetches the friend list and publishes a reply moment through RxJava observables, moving delivery
 * to the main thread before results reach LiveData. Each request has its own success LiveData.
 * Failures from both go to the shared errorLiveData. Each error is wrapped with a bean class
 * (FriendListBean or Moment), so an observer can tell which request failed.
 */
package com.daltavia.business.moment.publish.ui.publish.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import app.moment.api2.MomentApi
import app.network.ApiClient
import app.request.ResponseObserver
import com.cydanix.network.BaseErrorResponse
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.FriendListBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.mvvm.BaseLiveData
import com.daltavia.mvvm.BaseModel
import com.daltavia.mvvm.BaseViewModel
import lorvotra.rx.ObserveOnMainTransformer
import io.reactivex.Observable
import okhttp3.MultipartBody

class NewPublishViewModel(application: Application) :
    BaseViewModel<BaseModel>(application) {

    /**
     * Holds the whole friend-list response, not only its body, so observers can read the status
     * fields as well as the data, which may be null.
     */
    var friendListLiveData = BaseLiveData<ResponseBaseBean<FriendListBean?>?>()

    var momentLiveData= BaseLiveData<ResponseBaseBean<Moment>?>()

    /**
     * Shared by loadFriendList and publishMoment; read the class stored in BaseErrorResponse to
     * know which call produced the error.
     */
    var errorLiveData = BaseLiveData<BaseErrorResponse<*>?>()

    /**
     * The Disposable returned by subscribe is not stored, so the CheckResult lint warning is
     * suppressed here.
     */
    @SuppressLint("CheckResult")
    fun loadFriendList() {

        val apiService = ApiClient.getDefaultService(MomentApi::class.java)
        // The cast pins the element type so the observer below type-checks; it is unchecked
        // because generic types are erased at runtime.
        @Suppress("UNCHECKED_CAST")
        val friendListObservable =(apiService.getFriendList() as Observable<ResponseBaseBean<FriendListBean?>>).compose(ObserveOnMainTransformer())
        // Each override calls super first, so the base observer's handling runs before the value
        // or error is posted.
        friendListObservable.subscribe(object :ResponseObserver<ResponseBaseBean<FriendListBean?>>(getRootViewModel()){
            override fun onNext(t: ResponseBaseBean<FriendListBean?>) {
                super.onNext(t)
                friendListLiveData.postValue(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                errorLiveData.postValue(BaseErrorResponse(FriendListBean::class.java, e))
            }
        })
        ApiClient.getDefaultService(MomentApi::class.java).getFriendList().map<Unit> { it.isSuccess }
    }

    fun publishMoment(content: String,
                      attrs: String,
                      ids: List<String?>?,
                      video_size: String?,
                      theme_id: Int,
                      location: String?,
                      province_name: String?,
                      images: ArrayList<MultipartBody.Part?>?,
                      longitude: String?,
                      latitude: String?,
                      category: String?,
                      themeId: String?,
                      location_detail: String?,
                      visible_member_ids: ArrayList<String?>?,
                      reply_member_id: String?,
                      reply_moment_id: String?,
                      reply_type: String?,
                      reply_url: String?,
                      video_url: String?,
                      material_source: String?,
                      content_category: String?){
        // All twenty-one arguments are passed by position, so their order here must match the
        // parameter order of createVideoReplyMoment; null values are forwarded as they are.
        val apiType = ApiClient.getDefaultService(MomentApi::class.java).createVideoReplyMoment(content, attrs, ids, video_size, theme_id, location, province_name, images, longitude, latitude, category, themeId, location_detail, visible_member_ids, reply_member_id, reply_moment_id, reply_type, reply_url, video_url, material_source, content_category).compose(ObserveOnMainTransformer())
        apiType.subscribe(object :ResponseObserver<ResponseBaseBean<Moment>>(getRootViewModel()){
            override fun onNext(t: ResponseBaseBean<Moment>) {
                super.onNext(t)
                val code=t.code
                "t code = $code"
                // The response is posted whatever its code, so observers must check for success
                // themselves.
                momentLiveData.postValue(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                errorLiveData.postValue(BaseErrorResponse(Moment::class.java, e))
            }
        })
    }
}
