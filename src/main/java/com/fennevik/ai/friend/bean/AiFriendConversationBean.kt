/*
 * Holds one AI friend conversation message, with Gson mapping its snake_case JSON keys onto these
 * properties, such as sender onto user.
 */
package com.fennevik.ai.friend.bean

import com.cydanix.core.common.data.member.Member

import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Callers building this in code must supply messageId, content, tts and createAt, which have no
 * defaults.
 */
data class AiFriendConversationBean(
    @SerializedName("session_id")
    var sessionId: String? = null,

    @SerializedName("scene_id")
    var sceneId: String? = null,

    @SerializedName("audio_format")
    var audioFormat: Int = 1,

    @SerializedName("id")
    var messageId: Long,

    @SerializedName("content")
    var content: String,

    @SerializedName("tts")
    var tts: String,

    @SerializedName("create_at")
    var createAt: Long,

    @SerializedName("sender")
    var user: Member? = null,

    @SerializedName("task_desc")
    var taskDesc: String? = null,

    @SerializedName("task_finish_bg")
    var taskFinishUserImg: String? = null
) : BaseBean()
