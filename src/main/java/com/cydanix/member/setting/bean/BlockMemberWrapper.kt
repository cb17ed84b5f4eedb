/*
 * Wraps one BlockMember; each blacklist row binds from this possibly null field.
 */
package com.cydanix.member.setting.bean

import com.daltavia.core.common.bean.BaseBean

class BlockMemberWrapper: BaseBean() {
    var member: BlockMember? = null
}
