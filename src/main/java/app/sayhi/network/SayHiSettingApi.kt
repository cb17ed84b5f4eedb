/*
 * Wraps the say-hi setting endpoints, getting SayHiSettingService from ApiClient's default service
 * on each call. Sending a greeting turns the request bean into multipart text and file parts.
 * Fetching returns the stored setting. Both suspend and return the HttpResult wrapper produced by
 * awaitResponse.
 */
package app.sayhi.network

import app.network.ApiClient
import com.cydanix.dranolor.dranolor_api.sayhi_setting.bean.CustomSayHiSettingBean
import com.cydanix.dranolor.dranolor_api.sayhi_setting.bean.CustomSayhiRequestBean
import com.daltavia.core.common.kotlin_ext.HttpResult as ApiResult
import com.daltavia.core.common.kotlin_ext.awaitResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import service.SayHiSettingService

/**
 * 打招呼设置接口封装
 */
class SayHiSettingApi {

    /**
     * 提交自定义招呼语设置
     * 状态、类型、文本、分类、性别以文本字段发送，文件（如有）以 multipart 文件字段上传
     */
    suspend fun sendCustomSayHi(requestBean: CustomSayhiRequestBean): ApiResult<Any> {
        // Status is the only field that is always built, using its toString text. The optional
        // fields below stay null when the bean lacks them.
        val statusRequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), requestBean.status.toString())
        val msgTypeRequestBody = requestBean.msg_type?.let { RequestBody.create("text/plain".toMediaTypeOrNull(), it) }
        val textRequestBody = requestBean.text?.let { RequestBody.create("text/plain".toMediaTypeOrNull(), it) }
        val categoryRequestBody =
            requestBean.category?.let { RequestBody.create("text/plain".toMediaTypeOrNull(), it.toString()) }
        val targetSexRequestBody =
            requestBean.target_sex?.let { RequestBody.create("text/plain".toMediaTypeOrNull(), it.toString()) }
        val fileRequestBody = requestBean.file?.let { RequestBody.create("multipart/form-bean".toMediaTypeOrNull(), it) }
        // The file goes in a part named "file", with the file's own name as the filename. With no
        // file, both the body and the part stay null.
        val filePart =
            fileRequestBody?.let { MultipartBody.Part.createFormData("file", requestBean.file?.name, it) }
        // Arguments pass by position, so this order must match the service method's parameter
        // order. It differs from the build order above.
        return ApiClient.getDefaultService(SayHiSettingService::class.java).sendCustomSayHi(
                msgTypeRequestBody,
                statusRequestBody,
                textRequestBody,
                targetSexRequestBody,
                categoryRequestBody,
                filePart
            ).awaitResponse()
    }

    /**
     * 拉取自定义招呼语设置
     */
    suspend fun fetchSayHiSetting(): ApiResult<CustomSayHiSettingBean> =
        ApiClient.getDefaultService(SayHiSettingService::class.java).fetchSayHiSetting().awaitResponse()
}
