/*
 * Gson-mapped request body for creating a conversation. It carries optional scene and session ids,
 * and the audio format defaults to 2.
 */
package com.fennevik.ai.friend.api.request

import com.daltavia.core.common.bean.BaseBean as BaseModel
import com.google.gson.annotations.SerializedName

data class ParamCreateConversation(
    @SerializedName("scene_id")
    var sceneId: String? = null,
    @SerializedName("session_id")
    var sessionId: String? = null,
    @SerializedName("audio_format") // 返回语音格式默认返回 2
    var audioFormat: Int = 2
) : BaseModel()
