/*
 * Loads the friend list through an enqueued Retrofit call and posts it to friendList. When the
 * server reports an error, ApiErrorHandler handles the result and then inviteSignal is posted. A
 * transport failure is only logged and posts nothing, so observers are not told about it.
 */
package com.daltavia.business.moment.viewmodel

import androidx.lifecycle.ViewModel
import app.coroutine2.Globals.AppContext
import app.net.request.ApiErrorHandler
import app.net.request.ResponseCallback
import app.network.ApiClient
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import com.daltavia.feature.moment.common.bean.FriendListBean
import retrofit2.Call as ApiCall
import app.moment.api2.MomentApi

class MemberInviteFriendViewModel : ViewModel() {

  val friendList: WrapLivedata<FriendListBean> = WrapLivedata()
  val memberList: WrapLivedata<ArrayList<Member>> = WrapLivedata()
  val inviteSignal: WrapLivedata<Any> = WrapLivedata()

  fun loadFriendList() {
    ApiClient.getDefaultService(MomentApi::class.java).getFriendListCall()
      .enqueue(object : ResponseCallback<FriendListBean>() {
        override fun onSuccess(call: ApiCall<ResponseBaseBean<FriendListBean>>, t: FriendListBean?) {
          // The body may be null, and it is posted as it is.
          friendList.postValue(t)
        }

        override fun onError(call: ApiCall<ResponseBaseBean<FriendListBean>>, result: ApiResult?) {
          ApiErrorHandler.handleApiError(AppContext.getApplicationContext(), result)
          // The posted Any only marks that the load failed; ApiErrorHandler has already dealt with
          // the error details.
          inviteSignal.postValue(Any())
        }

        override fun onFail(call: ApiCall<ResponseBaseBean<FriendListBean>>, t: Throwable) {
          ApiErrorHandler.logException(AppContext.getApplicationContext(), t)
        }
      })
  }

}
