/*
 * Room-creation check result; a non-null popup carries dialog text to show.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 创建房间检查bean
 */
class PublicLiveCreateRoomCheckBean: BaseBean() {
    var popup: PublicLiveCreateRoomCheckPopUpBean? = null//	弹窗数据
}
