/*
 * Holds one nullable Long total_count, which starts at 0 rather than null.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean

import com.daltavia.core.common.bean.BaseBean

class MaskRoseCount : BaseBean() {
    var total_count: Long? = 0
}
