/*
 * Two nullable ReasonBean lists: reasons for being kicked out and reasons for kicking others.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class LiveRoomReasons : BaseBean() {
    var kickouted_reasons: List<ReasonBean>? = null // 被踢原因
    var kickout_reasons: List<ReasonBean>? = null // 踢人原因
}
