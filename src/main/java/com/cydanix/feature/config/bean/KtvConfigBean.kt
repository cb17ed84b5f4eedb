/*
 * KTV room settings: a feature switch that is off by default, the applause gift id, the rank link,
 * share titles, the effect link, tab names and custom KtvTag entries.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class KtvConfigBean : BaseBean() {
    // KTV房是否开放功能
    var ktv_switch = false

    // KTV爱心喝彩的礼物id
    var applause_gift_id: Int? = null

    // KTV周榜h5地址
    var ktv_week_rank_link: String? = null

    // KTV分享标题列表
    var ktv_share_titles: List<String>? = null

    // K歌拖拽特效链接
    var ktv_bg_effect_url_new: String? = null

    var copyright_tab_names: List<String>? = null

    var custom_tags: List<KtvTag>? = null
}
