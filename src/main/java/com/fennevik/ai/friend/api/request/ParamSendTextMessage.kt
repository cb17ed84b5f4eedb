/*
 * Request body for sending text in a scene and session; content defaults to an empty string and
 * the returned audio format to 2.
 */
package com.fennevik.ai.friend.api.request

import com.daltavia.core.common.bean.BaseBean as BaseModel
import com.google.gson.annotations.SerializedName

data class ParamSendTextMessage(
    @SerializedName("scene_id")
    var sceneId: String? = null,
    @SerializedName("session_id")
    var sessionId: String? = null,
    @SerializedName("audio_format") // 返回语音格式默认返回 2
    var audioFormat: Int = 2,
    @SerializedName("content")
    var content: String = ""
) : BaseModel()
