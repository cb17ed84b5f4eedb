/*
 * Backs the member-profile edit screen. Each public method enqueues a Retrofit call on the shared
 * default ApiService and reports the outcome by posting to one of the WrapLivedata fields.
 * postValue is used because the results arrive in network callbacks. A server-side rejection (bool
 * false) and a transport failure both end up in messageLiveData. The avatar and picture uploads
 * also post an empty string on every failure path, so an observer always receives an answer for
 * each upload it starts.
 */
package com.cydanix.member.edit.viewmodel

import androidx.lifecycle.ViewModel
import api.ApiService
import app.network.ApiClient as RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.net.request.ApiErrorHandler
import app.network.wrapper.ApiResponse
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import session.UserSession
import utils.FileUtils
import utils.RequestUtils
import java.io.File

class EditInfoViewModel : ViewModel() {
    /**
     * Receives the whole ApiResponse, and only when updateInfo succeeds.
     */
    val objectLiveData = WrapLivedata<ApiResponse<Any>>()
    val memberLiveData = WrapLivedata<Member?>()
    val avatarLiveData = WrapLivedata<String>()
    val pictureLiveData = WrapLivedata<String>()
    val messageLiveData = WrapLivedata<String>()

    fun loadMemberInfo() {
        // With no stored member id, an empty string is sent as the id instead of skipping the
        // request.
        RetrofitManager.instance.getDefaultService(ApiService::class.java).getMemberInfo(UserSession.getMemberId() ?: "").enqueue {
            responseCallback { bool, response ->
                if (bool) {
                    // The member is saved to UserSession first and then posted, so the session
                    // cache and the observers both get the same data.
                    UserSession.memberStore.saveMember2(response.data)
                    memberLiveData.postValue(response.data)
                }
            }
            failureCallback {
                messageLiveData.postValue(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), it))
            }
        }
    }

    fun updateInfo(map: Map<String, String?>) {
        // RequestUtils turns the field map into the JSON request body.
        RetrofitManager.instance.getDefaultService(ApiService::class.java).updateMemberInfo(RequestUtils.convertRequest2Json(map)).enqueue {
            responseCallback { bool, response ->
                if (bool) {
                    objectLiveData.postValue(response)
                } else {
                    // When the server rejects the request, the text it returns in response.error
                    // is shown and objectLiveData is not posted.
                    messageLiveData.postValue(response.error)
                }
            }
            failureCallback {
                messageLiveData.postValue(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), it))
            }
        }
    }

    fun uploadAvatar(file: File?) {
        // A null or missing file shows a toast and posts "" without making any network call.
        if (file == null || !file.exists()) {
            ToastUtils.showToast("\u83b7\u53d6\u56fe\u7247\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u6216\u9009\u62e9\u5176\u4ed6\u56fe\u7247")
            avatarLiveData.postValue("")
        } else {
            // If FileUtils.checkFile rejects the file, an empty string is posted and the method
            // returns. No toast and no message are shown for this case.
            if(!FileUtils.checkFile(file)){
                // file rejected before upload
                avatarLiveData.postValue("")
                return
            }

            // The whole file is sent as the request body with the media type multipart/form-data.
            val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)

            // The form field name "avatar" and the file's own name identify the part to the
            // server.
            val body = MultipartBody.Part.createFormData("avatar", file.name, requestFile)

            RetrofitManager.instance.getDefaultService(ApiService::class.java).uploadAvatar(body)
                .enqueue {
                    responseCallback { bool, response ->
                        if (bool) {
                            // On success the server's data string is posted. On the other paths ""
                            // is posted, so observers can tell a failure by the empty value.
                            avatarLiveData.postValue(response.data)
                        } else {
                            avatarLiveData.postValue("")
                            messageLiveData.postValue(response.error)
                        }
                    }
                    failureCallback {
                        // A transport failure clears the avatar and posts a readable error built
                        // by ApiErrorHandler.
                        avatarLiveData.postValue("")
                        messageLiveData.postValue(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), it))
                    }
                }
        }
    }


    /**
     * Works like uploadAvatar but posts to pictureLiveData, and it has no FileUtils.checkFile step
     * before the upload.
     */
    fun uploadPicture(file: File?) {
        if (file == null || !file.exists()) {
            ToastUtils.showToast("\u83b7\u53d6\u56fe\u7247\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u6216\u9009\u62e9\u5176\u4ed6\u56fe\u7247")
            pictureLiveData.postValue("")
        } else {

            val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)

            // The part uses the form field "picture" instead of "avatar".
            val body = MultipartBody.Part.createFormData("picture", file.name, requestFile)

            RetrofitManager.instance.getDefaultService(ApiService::class.java).uploadPicture(body)
                .enqueue {
                    responseCallback { bool, response ->
                        if (bool) {
                            pictureLiveData.postValue(response.data)
                        } else {
                            pictureLiveData.postValue("")
                            messageLiveData.postValue(response.error)
                        }
                    }
                    failureCallback {
                        pictureLiveData.postValue("")
                        messageLiveData.postValue(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), it))
                    }
                }
        }
    }
}
