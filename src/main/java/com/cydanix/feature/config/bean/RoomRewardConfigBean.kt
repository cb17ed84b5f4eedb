/*
 * Holds nullable lists of hot texts and highlight words, plus a bubble guide amount kept as a
 * String.
 */
package com.cydanix.feature.config.bean

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

@Keep
class RoomRewardConfigBean : BaseBean() {


    /*热文案*/
    val textArray: List<String>? = null

    /*高亮词*/
    val highlight_words: List<String>? = null

    /*0元气泡礼物提示文案中涉及价格，动态同步后台配置的礼物价格*/
    val bubble_guide_amount: String? = null
}
