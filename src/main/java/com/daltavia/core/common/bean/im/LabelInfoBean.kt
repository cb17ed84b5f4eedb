/*
 * Pairs a label's id and name with the id and name of its theme.
 */
package com.daltavia.core.common.bean.im

import com.daltavia.core.common.bean.BaseBean

class LabelInfoBean : BaseBean() {
    var label_id: Int? = null //标签id
    var label_name: String? = null //标签名
    var theme_id: Int? = null //标签主题id
    var theme_name: String? = null //标签主题名
}
