/*
 * Holds version 3 moment settings: a list of commonly used emoji strings and an optional ad shown
 * when posting.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 动态 v3 配置
 */
class MomentV3Configuration : BaseBean() {

    /**
     * The ad's age list and sex value are stored as given, with no checks here.
     */
    class AdBean : BaseBean() {
        var image_url: String? = null
        var url: String? = null
        var age: List<Int>? = null
        var sex: Int = 0
    }

    var common_use_emoji: ArrayList<String>? = null
    var daltavia_moment_post_ad: AdBean? = null
}
