/*
 * Carries a single nullable query string returned for a withdrawal.
 */
package com.quararo.game.game_redpackage.bean

import com.daltavia.core.common.bean.BaseBean

class GameWithDrawResponse : BaseBean() {
    /**
     *  微信信息填写地址
     */
    var wechat_query: String? = null
}
