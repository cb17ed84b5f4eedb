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
import okhttp3.MultipartBody

/**
 * Publishing and the friend list share one errorLiveData; the BaseErrorResponse class argument
 * tells observers which request failed.
 */
class NewPublishViewModel(application: Application) :
    BaseViewModel<BaseModel>(application) {

    var friendListLiveData = BaseLiveData<ResponseBaseBean<FriendListBean?>?>()

    var momentLiveData= BaseLiveData<ResponseBaseBean<Moment?>?>()

    var errorLiveData = BaseLiveData<BaseErrorResponse<*>?>()

    @SuppressLint("CheckResult")
    fun loadFriendList() {

        val apiService = ApiClient.getDefaultService(MomentApi::class.java)
        // ObserveOnMainTransformer delivers results on the main thread, but postValue is used
        // anyway, so delivery also works off the main thread.
        val friendListObservable =apiService.friendList.compose(ObserveOnMainTransformer())
        // The ResponseObserver base class is given rootViewModel, and its onNext and onError are
        // called first so its shared handling runs before the LiveData update.
        friendListObservable.subscribe(object :ResponseObserver<ResponseBaseBean<FriendListBean?>>(rootViewModel){
            override fun onNext(t: ResponseBaseBean<FriendListBean?>) {
                super.onNext(t)
                // The whole response is posted, including non-success codes; observers must check
                // the code themselves.
                friendListLiveData.postValue(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Failures go to errorLiveData tagged with FriendListBean, so friendListLiveData
                // keeps its last value.
                errorLiveData.postValue(BaseErrorResponse(FriendListBean::class.java, e))
            }
        })
        ApiClient.getDefaultService(MomentApi::class.java).friendList.map<Unit> { it.isSuccess }
    }

    /**
     * All fields are passed through unchanged to createVideoReplyMoment; nulls are not filtered
     * here.
     */
    fun publishMoment(content: String?,
                      videoUrl: String?,
                      imgList:List<String>?,
                      coverImage:String?,
                      videoTime:Int,
                      topic: String?,
                      topicId: String?,
                      files: ArrayList<MultipartBody.Part>?,
                      visibility: String?,
                      city: String?,
                      country:String?,
                      latitude: String?,
                      longitude: String?,
                      tags: ArrayList<String>?,
                      location_address: String?,
                      topicType: String?,
                      solveReplyId: String?,
                      replyType: String?,
                      gift_num: String?,
                      category_id: String?,
                      category_type: String?){
        // The argument order must match the createVideoReplyMoment signature, since most
        // parameters are nullable Strings and a swap would still compile.
        val apiType = ApiClient.getDefaultService(MomentApi::class.java).createVideoReplyMoment(content, videoUrl,imgList, coverImage, videoTime, topic, topicId, files, visibility, city, country, latitude, longitude, tags, location_address, topicType, solveReplyId, replyType, gift_num, category_id,category_type ).compose(ObserveOnMainTransformer())
        apiType.subscribe(object :ResponseObserver<ResponseBaseBean<Moment?>>(rootViewModel){
            override fun onNext(t: ResponseBaseBean<Moment?>) {
                super.onNext(t)
                val code=t.code
                "t code = $code"
                momentLiveData.postValue(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Tagged with Moment so observers can tell a publish failure from a friend-list
                // failure.
                errorLiveData.postValue(BaseErrorResponse(Moment::class.java, e))
            }
        })
    }
}
