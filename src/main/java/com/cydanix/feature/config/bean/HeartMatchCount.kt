/*
 * Click limits: 10 by default for jumping, 4 for showing the guide.
 */
package com.cydanix.feature.config.bean

import androidx.annotation.Keep

@Keep
class HeartMatchCount {
    var max_click_count: Int? = 10 // 跳转漏斗的次数限制
    var show_guide_click_count: Int? = 4 // 显示上手引导的次数限制
}
