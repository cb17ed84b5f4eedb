package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * Only target_id and action are required; the rest default, so sku_type is sent as "gold" and
 * gift_count as 1 unless set.
 */
data class HandHoldRequest(
        val target_id: String,//房主id
        val action: Int,//动作： 1=发起邀请
        val apply_id: Long = 0L,//全局唯一
        val gift_id: Long = 0,//礼物id
        val gift_count: Int = 1,//礼物数量
        val sku_type: String = "gold",//sku类型
        val room_id: Long = 0L,//直播间id
        val scene_type: String = "",//场景类型
) : BaseBean()
