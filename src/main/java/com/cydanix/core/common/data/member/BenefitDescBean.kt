/*
 * Plain holder of four nullable text fields describing one benefit entry.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class BenefitDescBean : BaseBean() {
    var desc: String? = null
    var icon: String? = null
    var text: String? = null
    var title: String? = null
}
