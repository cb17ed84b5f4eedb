package app.http.listener

import okhttp3.HttpUrl
import org.json.JSONObject

/**
 * 请求回调
 */
interface RequestCallback {
    /**
     * 请求开始时回调
     */
    fun onRequestStart(uid: String, url: HttpUrl) {}

    /**
     * 请求返回回调
     * @param uid 请求标识
     * @param url 请求地址
     * @param code 返回码
     * @param message 返回消息
     * @param attempt 调用次数
     * @param raw 原始返回消息
     * @param json 返回数据
     */
    fun onResponse(uid: String, url: HttpUrl, code: Int, message: String, attempt: Int, raw: String, json: JSONObject)

    /**
     * 请求失败回调
     * @param uid 请求标识
     * @param url 请求地址
     * @param throwable 错误信息
     */
    fun onFailure(uid: String, url: HttpUrl, throwable: Throwable)
}
