/*
 * Describes one mood label: its id, name, colour, an ai_text string, and small and big icons.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 表情心情
 */
class MoodBean : BaseBean() {
    var label_id: Int? = null
    var label_name: String? = null
    var color: String? = null
    var ai_text: String? = null
    var label_icon: String? = null
    var label_big_icon: String? = null
}
