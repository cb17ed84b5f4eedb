package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

// 好友表白
class CpConfessionCard : BaseBean() {

    //标记成员ID
    var member_id: Long? = null

    //标记图标
    var icon: String? = null

    //H5链接
    var h5_url: String? = null

    //关系ID
    var cp_id: Long? = null
}
