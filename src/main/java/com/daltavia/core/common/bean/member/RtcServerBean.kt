package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean

/**
 *     web {
rtc_type:1,
push_url,
pull_url,
channel_id,
access_token
}
 */
class RtcServerBean : BaseBean() {
    /**
     * Defaults to 1 when the payload leaves it out.
     */
    var rtc_type /*1：agora*/ = 1
    var push_url: String? = null
    var pull_url: String? = null
    var channel_id: String? = null
    var access_token: String? = null
}
