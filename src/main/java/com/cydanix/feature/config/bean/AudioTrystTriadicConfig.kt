/*
 * Holds the gift ids for requests from the CP, from opposite-sex mic users and from everyone else,
 * plus a default mic-ban time of 15.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class AudioTrystTriadicConfig : BaseBean() {
    /**
     * 请求CP送出的礼物id
     */
    var request_cp_gift_id: Int? = null
    /**
     * 请求麦上异性送出的礼物id
     */
    var request_friends_gift_id: Int? = null
    /**
     * 请求CP或麦上异性之外的用户送出的礼物id
     */
    var request_other_gift_id: Int? = null
    /**
     * 默认禁麦时长
     */
    var ban_mic_default_time =  15


}
