/*
 * Lets the user pick one image and uploads it. pickImage opens a single-selection picker with
 * auto-compress and auto-convert, turns the first result's path into a File and passes it to
 * uploadImage. uploadImage sends the file as a multipart request and reports the first returned
 * URL to its callback. pickImage forwards only non-nullish URLs, so its callback is never called
 * when the upload fails.
 */
package app.live.track

import androidx.fragment.app.Fragment
import app.api.service.DranoLorApi
import com.cydanix.dranolor.dranolor_api.StringIds
import com.velneto.core.uikit.picker.PickerDelegateFragment
import app.coroutine2.Globals.ToastUtils
import java.io.File
import java.util.UUID
import app.net.request.request
import app.network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.text.isNullish

/**
 * 图片上传工具
 */
object ImageUploader {

    fun uploadImage(file: File?, callback: ((String?) -> Unit)?) {
        // A null or missing file only shows a toast; the callback is not invoked at all.
        if (file == null || !file.exists()) {
            ToastUtils.showToast("获取图片失败，请重新选择或选择其他图片")
            return
        }

        val requestBody: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // A random UUID is the multipart field name, and the file's own name is the part's
        // filename.
        val fileName = UUID.randomUUID().toString()
        val part = MultipartBody.Part.createFormData(fileName, file.name, requestBody)
        val call = ApiClient.getDefaultService(DranoLorApi::class.java).uploadImage(part)
        call.request {
            setOnResponse { _, response ->
                val url: String? = response?.firstOrNull()?.url
                callback?.invoke(url)
            }
            // Failure and error both report an empty string, which pickImage filters out the same
            // way as null.
            setOnFailure { _, _ -> callback?.invoke("") }
            setOnError { _, _ -> callback?.invoke("") }
        }
    }

    fun pickImage(fragment: Fragment, reqCode: Int, callback: ((String?) -> Unit)?) {
        PickerDelegateFragment.Builder()
            .setAutoCompress(true)
            .setAutoConvert(true)
            .setMaxSelectCount(1)
            .setListener {

                // A null or empty selection shows the same toast as a file that cannot be built.
                if (!it.isNullOrEmpty()) {

                    val filePath: String? = it[0].filePath

                    var file: File? = null
                    try {
                        // A null filePath leaves file null, which leads to the toast below.
                        file = filePath?.let { File(it) }
                    } catch (t: Throwable) {
                    }

                    if (file == null) {
                        ToastUtils.showToast(fragment.getString(StringIds.resource_getting_failed_please_select_again_or_choose_other_resources))
                        return@setListener
                    }

                    // The upload callback forwards the URL only when it is not nullish, so failed
                    // uploads reach the caller silently.
                    uploadImage(file) { url ->
                        if (!url.isNullish()) {
                            callback?.invoke(url!!)
                        }
                    }

                } else {
                    ToastUtils.showToast(fragment.getString(StringIds.resource_getting_failed_please_select_again_or_choose_other_resources))
                }

            }.startPicking(fragment, reqCode)
    }

}
