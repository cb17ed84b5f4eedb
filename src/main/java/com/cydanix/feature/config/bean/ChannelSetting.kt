/*
 * Holds per-channel feature settings tagged by code_tag; most features are BaseSwitch flags, while
 * the others use their own types such as AIChat or ConversationCount.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ChannelSetting : BaseBean() {
    /**
     * 标识
     */
    var code_tag: String? = null

    /**
     * AI聊天
     */
    var ai_chat: AIChat? = null

    /**
     * 钱包
     */
    var wallet: BaseSwitch? = null

    /**
     * 会话
     */
    var conversation_count: ConversationCount? = null

    /**
     * Uses its own CpBlind type rather than a BaseSwitch flag.
     */
    var gift_tab_cp_blind: CpBlind? = null

    /**
     * 游戏
     */
    var game_enable: BaseSwitch? = null

    /**
     * 定位
     */
    var location_enable: BaseSwitch? = null

    var cp_bell: BaseSwitch? = null

    //是否有情侣空间
    var garden_enable: BaseSwitch? = null
}
