/*
 * Holds two nullable widget flags, both false by default, so each feature is off unless it is
 * enabled.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABWidget : BaseBean() {
    // 1、开关 widgetUpdateEmojiComment，关：不弹表情评论 2、开关jumpImmersiveComment，关：不跳沉浸式评论
    var widgetUpdateEmojiComment: Boolean? = false
    var jumpImmersiveComment: Boolean? = false
}
