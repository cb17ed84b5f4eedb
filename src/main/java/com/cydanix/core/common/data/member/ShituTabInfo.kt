/*
 * Gathers the shitu tab state: the apply flag, the user's own relation, the envelope count, the
 * student list, and seat counts with their messages.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class ShituTabInfo : BaseBean() {
    var has_apply = false
    var my_relation: com.cydanix.core.common.data.member.ShituRelationWrapper? = null  // 状态同信封，和随机匹配不同的地方在此处，无师徒关系时不为空
    var red_package_size = 0  // 存在时说明有师徒信封，需要显示红点
    var my_student_list: List<com.cydanix.core.common.data.member.ShituInfoWrapper>? = null  // 这里为服务器返回了全部师徒信息，如果有需要可以在这里直接取,
    var available_seats = 0  // 零时占席
    var lock_seats = 0  // 锁免位
    var lock_seat_msg: List<String>? = null  // 锁免说明

}
