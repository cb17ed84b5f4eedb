package utils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object RequestUtils {
    /** The map as a JSON request body (null values are sent as JSON null). */
    fun convertRequest2Json(map: Map<String, String?>): RequestBody =
        JSONObject(map).toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}
