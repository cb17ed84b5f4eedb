/*
 * Holds a single nullable gold count, which starts at 0.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

/**
 * Description: CP表白赠送消息
 */
class MemberCpExpressLoveBean : BaseBean() {
    var gold_num: Int? = 0
}
