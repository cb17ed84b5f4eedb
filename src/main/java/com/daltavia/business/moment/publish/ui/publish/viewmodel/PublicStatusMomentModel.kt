package com.daltavia.business.moment.publish.ui.publish.viewmodel

import androidx.lifecycle.ViewModel
import app.coroutine2.Globals.AppContext
import app.moment.api2.MomentApi
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.publish.ui.publish.bean.StatusBean
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import session.UserSession

/**
 * Loads the user's status list and the current member through the async callback helper. HTTP
 * success posts the data, and an HTTP error posts the body's error text. A thrown failure is
 * turned into a message by ApiErrorHandler. Both calls share errorLiveData.
 */
class PublicStatusMomentModel : ViewModel() {
    val memberLiveData = WrapLivedata<Member>()
    val errorLiveData = WrapLivedata<String>()
    var statusListLiveData = WrapLivedata<ArrayList<StatusBean>>()

    fun loadStatusMoments() {
        ApiClient.getDefaultService(MomentApi::class.java).getMomentStates().async {
            setResponseCallback { isSuccessInHttp, bodyWrapper ->
                if (isSuccessInHttp)
                    // filterNotNullTo copies only the non-null entries into a new ArrayList, so
                    // [a, null, b] becomes [a, b]; if data is null, null is posted.
                    statusListLiveData.postValue(bodyWrapper.data?.filterNotNullTo(ArrayList()))
                else
                    errorLiveData.postValue(bodyWrapper.error)
            }
            setFailureCallback { t ->
                errorLiveData.postValue(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), t))
            }
        }
    }

    fun loadMember() {
        // With no user id in the session, an empty string is sent as the member id.
        ApiClient.getDefaultService(MomentApi::class.java).getMemberInfo(UserSession.getUserId()
                ?: "").async {
            setResponseCallback { isSuccessInHttp, bodyWrapper ->
                if (isSuccessInHttp) {
                    // The member is saved to the store before it is posted, so an observer that
                    // reads the store on update sees the new member.
                    UserSession.getMemberStore().saveMember2(bodyWrapper.data)
                    memberLiveData.postValue(bodyWrapper.data)
                } else
                    errorLiveData.postValue(bodyWrapper.error)
            }
            setFailureCallback { t ->
                errorLiveData.postValue(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), t))
            }
        }
    }
}
