/*
 * Holds the saved audio and text quick-word lists, and either list may be null.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

// 获取常用语响应体
class QuickWordsResponseBean : BaseBean() {
    var audio_list: MutableList<CommonUseAudioBean>? = null
    var text_list:  MutableList<CommonUseTextBean>? = null
}
