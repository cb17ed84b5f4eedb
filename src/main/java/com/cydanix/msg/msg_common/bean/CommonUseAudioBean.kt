package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * <p> 语音
 **/
class CommonUseAudioBean : BaseBean() {
    var id: String? = null
    var title: String? = null  // 语音标题
    var audio: String? = null  // url 地址
    var audio_duration: Int? = null// 毫秒时间
    /**
     * Set when the object is created, so a parsed item without save_at still gets a sort time
     * rather than 0.
     */
    var save_at: Long = System.currentTimeMillis() // 保存的时间 毫秒 sort 排序用到
    /**
     * Defaults to "audio" so the new message body always carries a type.
     */
    var msg_type: String? = "audio" // 新的消息体中必须要用
    var filePath:String? = null // 本地文件路径
}
