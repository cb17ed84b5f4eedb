/*
 * Wraps the server calls made during sign-up: fetching registration resources and chat data,
 * creating the member, saving the chosen tags and uploading avatars. Each method builds a request
 * on one of three service proxies and enqueues it, so no method returns a value; the outcome
 * reaches the caller only through the callback it passes in. The only shared state is those lazily
 * built proxies. Error paths report false or null, sometimes with a server message, so callers can
 * treat any failure the same way.
 */
package login.register

import app.avatar.AvatarApi
import app.coroutine2.Globals.AppContext
import app.member.tags.MemberApi
import app.net.request.ApiErrorHandler
import app.net.request.enqueueResponse
import app.network.ApiClient
import app.tracking.store.PageContext
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.member.tags.bean.UserTag
import com.daltavia.feature.login.register.RegChatBean
import com.daltavia.feature.login.register.RegResBean
import login.LoginTag
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class RegisterRepository : RegisterRepo {
    private val TAG = RegisterRepository::class.java.simpleName
    /**
     * Built on first access and then reused by every later call on this repository instance.
     */
    val loginApi by lazy { ApiClient.getDefaultService(RegisterApi::class.java) }
    val uploadApi by lazy { ApiClient.getDefaultService(AvatarApi::class.java) }
    val tagApi by lazy { ApiClient.getDefaultService(MemberApi::class.java) }

    override fun fetchRegResult(cb: (RegResBean?) -> Unit) {
        loginApi.fetchResourceDef().enqueue {
            setResponseCallback { _, response ->
                if (response.data != null) {
                    response.data?.let {
                        cb(it)
                    }
                } else {
                    cb(null)
                }
            }
            setFailureCallback {
                cb(null)
            }
        }
    }

    override fun uploadWxAvatar(wxAvatar: String, cb: (Boolean) -> Unit) {
        // Only the success flag reaches the caller; the response body is discarded.
        loginApi.uploadAvatar(null, wxAvatar, 1).enqueue {
            setResponseCallback { isSuccess, _ ->
                cb(isSuccess)
            }
            setFailureCallback {
                cb(false)
            }
        }
    }

    fun fetchRegChat(cb: (RegChatBean?) -> Unit) {
        loginApi.fetchRegToChat().enqueue {
            setResponseCallback { isSuccess, response ->
                if (isSuccess) {
                    // A successful response can still carry null data, so a null result does not
                    // by itself mean the call failed.
                    cb(response.data)
                } else {
                    cb(null)
                }
            }
            setFailureCallback {
                it.printStackTrace()
                ApiErrorHandler.logException(AppContext.getApplicationContext(), it)
                cb(null)
            }
        }
    }

    override fun createUser(
        authId: String,
        sex: Int,
        nickname: String,
        age: Int,
        birthday: String,
        cb: ((Boolean, String?, Member?) -> Unit)?
    ) {
        LoginTag.loginTag.i(
            TAG,
            "createUser :: authId = $authId, sex = $sex, age = $age($birthday), name = $nickname"
        )
        // The three handlers below give distinct results: a response yields true with the member,
        // a failure yields false with no message, and an error yields false with the server's
        // message when one exists.
        enqueueResponse(
            loginApi.createMember(
                authId,
                sex,
                nickname,
                age,
                birthday,
                PageContext.referPage,
                PageContext.pageSource ?: ""
            ), false
        ) {
            setOnResponse { _, member ->
                cb?.invoke(true, null, member)
            }
            setOnFailure { _, _ ->
                cb?.invoke(false, null, null)
            }
            setOnError { _, result ->
                cb?.invoke(false, result?.msg, null)
            }
        }
    }

    override fun saveUserTags(tags: List<UserTag>, cb: (Boolean, Int, String, Any?) -> Unit) {
        // Tags without an id are dropped, so a list of only id-less tags still sends an empty edit
        // request.
        tagApi.editTags(tags.mapNotNull { it.tag_id }.toMutableList()).enqueue {
            setResponseCallback { isSuccess, response ->
                cb(
                    isSuccess,
                    response.statusCode,
                    if (response.raw.isSuccessful) {
                        response.error ?: ""
                    } else {
                        ""
                    },
                    null
                )
            }
            setFailureCallback {
                it.printStackTrace()
                ApiErrorHandler.logException(AppContext.getApplicationContext(), it)
                cb(false, -1, "", null)
            }
        }
    }

    override fun uploadAvatar(filePath: String, type: Int, cb: (Boolean, String?) -> Unit) {
        val mediaType = "multipart/form-data".toMediaTypeOrNull();
        // OkHttp reads the file when the body is written during the upload, not here, so a missing
        // file surfaces through the failure callback.
        val requestBody = RequestBody.create(
            mediaType, File(filePath)
        )
        val parts = arrayListOf<MultipartBody.Part>()
        // The form filename is the path's last segment, for example "/tmp/a.jpg" is sent as
        // "a.jpg".
        parts.add(
            MultipartBody.Part.createFormData(
                "avatar", File(filePath).name,
                requestBody
            )
        )
        parts.add(
            MultipartBody.Part.createFormData("source", "1")
        )
        uploadApi.uploadAvatarParts(parts).enqueue {
            setResponseCallback { isSuccess, resHttp ->
                if (isSuccess) {
                    cb.invoke(true, null)
                } else {
                    cb.invoke(false, resHttp.error)
                }
            }
            setFailureCallback {
                cb.invoke(false, null)
                ApiErrorHandler.logException(AppContext.getApplicationContext(), it)
                it.printStackTrace()
            }
        }
    }

    override fun uploadSource(path: String?, type: Int, cb: (Boolean, String?) -> Unit) {
        // A null path is rejected immediately with no network call and no error text.
        if (path == null) {
            cb.invoke(false, null)
            return
        }
        uploadApi.uploadDefaultAvatar(path, type).enqueue {
            setResponseCallback { isSuccess, resHttp ->
                if (isSuccess) {
                    cb.invoke(true, null)
                } else {
                    cb.invoke(false, resHttp.error)
                }
            }
            setFailureCallback {
                cb.invoke(false, null)
                ApiErrorHandler.logException(AppContext.getApplicationContext(), it)
            }
        }
    }

}
