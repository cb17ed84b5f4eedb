/*
 * Holds an audio message's content and duration; Gson fills audio_id from the JSON key "id".
 */
package com.cydanix.msg.msg_common.msg.bean

import com.google.gson.annotations.SerializedName as JsonField

import com.daltavia.core.common.bean.BaseBean

class Audio : BaseBean() {

    var content: String? = null

    @JsonField("id")
    var audio_id: String? = null

    var duration: Int = 0
    
}
