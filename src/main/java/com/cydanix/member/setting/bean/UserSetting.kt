/*
 * Groups six user switches as nullable flags that all start false, so a value is null only if
 * something sets it to null.
 */
package com.cydanix.member.setting.bean

import com.daltavia.core.common.bean.BaseBean

class UserSetting: BaseBean() {
    var switch_prologue_male: Boolean? = false // 邀请我视频通话的开场白内容开关
    var switch_personalized_recommendation: Boolean? = false //  个性化推荐开关
    var no_disturb: Boolean? = false // 免打扰开关
    var no_disturb_auto_close_on_dissolve_cp: Boolean? = false // 解除CP关系自动关闭免打扰开关
    var recommend_second_degree: Boolean? = false // 推荐给二度关系人
    var send_custom_msg: Boolean? = false // 向对方发起信息私密聊天
}
