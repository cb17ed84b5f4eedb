package com.cydanix.dialog

import com.daltavia.core.common.bean.BaseBean

/**
 * 优质用户弹框礼物信息
 */
class QualityUserGiftInfo : BaseBean() {
    /**
     * 头像框：svga
     */
    var frame_svga: String? = null

    /**
     * 头像框图片
     */
    var frame_decorate: String? = null

    /**
     * 弹框标题
     */
    var title: String? = null

    /**
     * 弹框描述文案
     */
    var content: String? = null

    /**
     * 按钮文案
     */
    var btn_txt: String? = null

    /**
     * 礼物描述
     */
    var reward_desc: String? = null

    /**
     * 是否显示弹框
     */
    var should_pop: Boolean = false
}
