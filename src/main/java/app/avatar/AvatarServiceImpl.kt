/*
 * Implements AvatarService on top of AvatarApi by turning each BaseCall result into a plain
 * callback. Every method logs through AvatarFeature, enqueues its call, and registers both a
 * response callback and a failure callback. Fetch failures become an empty list. Upload failures
 * report false, with the server's error text when a response arrived, or null when the call itself
 * failed.
 */
package app.avatar

import app.coroutine2.Globals
import app.feature2.AvatarFeature
import app.net.request.ApiErrorHandler.getErrorMessage
import app.network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class AvatarServiceImpl : AvatarService {
    /**
     * Built on first use, so ApiClient is not touched until one of the methods runs.
     */
    private val api: AvatarApi by lazy { ApiClient.getDefaultService(AvatarApi::class.java) }
    val tag = AvatarServiceImpl::class.java.simpleName

    override fun getSysAvatars(sex: Int, cb: (List<String>) -> Unit) {
        AvatarFeature.getAvatarFeature().i(tag, "getSysAvatars :: gender = $sex")
        api.fetchSysAvatars(sex).enqueue {
            setResponseCallback { succ, r ->
                if (!succ) {
                    cb(emptyList())
                } else {
                    // Joins the celebrity, comic and sprout lists in that order and treats a null
                    // list as empty; for example [a], null, [b] gives [a, b], and null data gives
                    // an empty list.
                    cb(r.data?.run {
                        celebrity.orEmpty()
                            .plus(comic.orEmpty())
                            .plus(sprout.orEmpty()).toList()
                    }.orEmpty())
                }
            }
            setFailureCallback {
                getErrorMessage(Globals.AppContext.applicationContext, it)
                cb(emptyList())
                it.printStackTrace()
            }
        }
    }

    override fun uploadSysAvatarByUrl(url: String, cb: (succ: Boolean, error: String?) -> Unit) {
        AvatarFeature.getAvatarFeature().i(tag, "uploadSysAvatar :: url = $url")
        api.uploadDefaultAvatar(url).enqueue {
            setResponseCallback { succ, r ->
                if (succ) {
                    cb(true, null)
                } else {
                    cb(false, r.error)
                }
            }
            setFailureCallback {
                // A transport failure has no response to read an error from, so the error argument
                // is null.
                cb(false, null)
                getErrorMessage(Globals.AppContext.applicationContext, it)
                it.printStackTrace()
            }
        }
    }

    override fun uploadSysAvatarByPath(path: String, cb: (succ: Boolean, error: String?) -> Unit) {
        AvatarFeature.getAvatarFeature().i(tag, "uploadSysAvatar :: url = $path")
        // The whole file is sent under the form field avatar, named by its last path segment, and
        // the path is not checked for existence here.
        val reqBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), File(path))
        val part =
            MultipartBody.Part.createFormData(
                "avatar",
                File(path).name,
                reqBody
            )
        api.uploadAvatarParts(arrayListOf(part)).enqueue {
            setResponseCallback { succ, r ->
                if (succ) {
                    cb(true, null)
                } else {
                    cb(false, r.error)
                }
            }
            setFailureCallback {
                cb(false, null)
                getErrorMessage(Globals.AppContext.applicationContext, it)
                it.printStackTrace()
            }
        }
    }
}
