/*
 * Holds risk display settings: flags for the top and bottom tips, plus nested banner and message
 * configs.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class TtRiskConfigBean : BaseBean() {

    var is_top_tips_show: Boolean = false
    var is_bottom_tips_show: Boolean = false
    var home_banner: TtHomeBannerConfig? = null
    var message_risk_config: TtMessageRiskConfig? = null


    class TtMessageRiskConfig : BaseBean() {

        /**
         * Defaults to one entry whose values equal MessageRiskConfig's own defaults. Assigning a
         * new list replaces this entry rather than adding to it.
         */
        var market_list: MutableList<MessageRiskConfig> = mutableListOf(MessageRiskConfig().apply {
            channel = "market_oppo"
            max_conversation_count = 10
        })


        /**
         * Limits the number of conversations for each channel. Both fields are non-null with
         * defaults.
         */
        class MessageRiskConfig : BaseBean() {
            var channel: String = "market_oppo"
            var max_conversation_count: Int = 10
        }
    }

    class TtHomeBannerConfig : BaseBean() {
        var is_banner_show: Boolean = false
        var is_find_cp_banner_show: Boolean = false
        /**
         * Null means no banner image URL was supplied.
         */
        var banner_img_url: String? = null
        var banner_jump_url: String? = null
    }


}
