/*
 * Holds one party of a shitu relation: status, member and graduation time.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class ShituInfoWrapper: BaseBean() {
    var status = 0  // 师徒关系状态，为0时要清空数据
    var member: Member? = null
    var releation_graduated_at: Long = 0  // 出师时间
}
