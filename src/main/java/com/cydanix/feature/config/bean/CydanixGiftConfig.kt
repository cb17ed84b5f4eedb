/*
 * Carries gift effect and download settings. Most fields use snake_case names that match their
 * keys, but the codec field is mapped by annotation.
 */
package com.cydanix.feature.config.bean

import app.config.VideoCodec
import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

class CydanixGiftConfig : BaseBean() {

    var gift_select_num_list: List<GiftNumSelectItem>? = null
    var gift_effect_priority_config: GiftEffectPriorityConfig? = null
    var effect_test_white_list: List<String>? = null
    /**
     * Nullable, so a parsed null replaces the 10000 default.
     */
    var download_single_gift_timeout: Long? = 10000L
    /** 是否支持低分辨率的礼物动效，true 支持，false 不支持
     */
    var support_low_resolution_effects: Boolean = false
    /**
     * Gson reads the video_codec_type key into this field, which defaults to H265.
     */
    @JsonField("video_codec_type")
    var videoCodecType: VideoCodec = VideoCodec.H265
    //联盟房间礼物特效价格限制
    var league_room_gift_effect_limit_price: Int = -1

}
