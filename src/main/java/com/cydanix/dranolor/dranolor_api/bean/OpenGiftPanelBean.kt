/*
 * Options for opening a gift panel for an optional target, starting on CLASSIC_BLIND_BOX with the
 * new member panel by default.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean
import app.roommode.BoxType

class OpenGiftPanelBean : BaseBean() {
    var target: Member? = null
    var firstMode: BoxType = BoxType.CLASSIC_BLIND_BOX  //打开后要显示的礼物模式
    var useNewMemberPanel = true //是否使用新的成员面板
}
