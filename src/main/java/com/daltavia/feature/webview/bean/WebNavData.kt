/*
 * Holds navigation bar settings for a web page: the title, left and right texts and icons, normal
 * and changed colour pairs, and script strings tied to each side's text.
 */
package com.daltavia.feature.webview.bean

import com.daltavia.core.common.bean.BaseBean

class WebNavData : BaseBean() {

    /**
     * Defaults to true, while every other field starts null until set.
     */
    var isLeftBack: Boolean = true
    var title: String? = null
    var leftText: String? = null
    var rightText: String? = null
    var rightTextJs: String? = null
    var leftTextJs: String? = null
    var bgColor: String? = null
    var leftTextNormalColor: String? = null
    var leftTextChangeColor: String? = null
    var rightTextNormalColor: String? = null
    var rightTextChangeColor: String? = null
    var titleColor: String? = null
    var rightIcon: String? = null
    var leftIcon: String? = null
    var rightIconNormalColor: String? = null
    var rightIconChangeColor: String? = null
    var leftIconNormalColor: String? = null
    var leftIconChangeColor: String? = null
}
