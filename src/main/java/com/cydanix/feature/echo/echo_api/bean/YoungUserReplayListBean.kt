/*
 * Describes one message with its author, tags, timing and replies, each reply typed as
 * YoungUserMatchMainBean.Data.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

/**
 * 回复记录列表
 */
class YoungUserReplayListBean : BaseBean(), Serializable {
    var msg_id: String? = null
    var content: String? = null
    var created_at: Long? = null
    var member_id: String? = null
    var msg_tag: String? = null
    var msg_tag_type: Int? = null
    var remaining_time: Int? = null
    var nickname: String? = null
    var reply_list: List<YoungUserMatchMainBean.Data>? = null
    /**
     * Declared mutable, unlike reply_list, so callers can edit the tags in place.
     */
    var tag_list: MutableList<String>? = null
}
