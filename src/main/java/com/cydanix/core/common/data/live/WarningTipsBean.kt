/*
 * Bean with nullable title and description text, both null by default.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

//警告poptips实体
class WarningTipsBean : BaseBean() {
    var title: String? = null
    var desc: String? = null
}
