/*
 * Describes a control event tied to an earlier message id and a user or group id. Each is* check
 * compares only the first entry of events with one code. A null or empty list therefore gives
 * false, and any later entries are ignored.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean



class ControlMsg : BaseBean(){

    /**
     * Codes 3 to 5 have no constant here, so none of the checks match them.
     */
    companion object {
        const val NewChat = 0
        const val Recall = 1
        const val UpdateContent = 2

        // 更新积分值
        const val UpdateIntegralValue = 6
    }

    fun isNewChat(): Boolean {
        return events?.let {
            it.firstOrNull() == NewChat
        } ?: false
    }

    fun isRecall(): Boolean {
        return events?.let {
            it.firstOrNull() == Recall
        } ?: false
    }

    fun isUpdateContent(): Boolean {
        return events?.let {
            it.firstOrNull() == UpdateContent
        } ?: false
    }

    fun isUpdateIntegral(): Boolean {
        return events?.let {
            it.firstOrNull() == UpdateIntegralValue
        } ?: false
    }

    var msg_id: String? = null		//当前控制信息对应的原信息id
    var user_id: String? = null		//当前控制信息对应的（用户id/群组id）
    var events: ArrayList<Int>? = null	//事件ID列表：0：新消息；1：撤回；2：内容编辑; 6: 最新的积分值
    var update_field_map: HashMap<String, String>? = null //修改的字段
}
