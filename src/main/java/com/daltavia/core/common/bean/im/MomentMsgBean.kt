/*
 * Serializable moment message bean that holds text fields, the related Member, a moment id and a
 * close-friend flag.
 */
package com.daltavia.core.common.bean.im

import com.daltavia.core.common.bean.member.Member
import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

/**
 * 圈子的消息
 */
class MomentMsgBean : BaseBean(), Serializable {
    // 圈子id
    var id: String? = null

    // 首条动态内容
    var content: String? = null

    // 首条动态资源类型
    var type: String? = null

    // 被关注者
    var user: Member? = null

    // 记录当前数据的动态 id
    var momentId: Int? = 0

    /**
     * Initialised from momentId when the object is created, so it starts at 0 and does not follow
     * later changes to momentId.
     */
    var metaId: Int? = momentId

    // 是否为亲密好友
    var isCloseFriend: Boolean? = false
}
