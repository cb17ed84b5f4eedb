/*
 * Carries the texts and image shown for a reward prompt as nullable strings, plus an integer flag,
 * defaulting to 0, for whether to show a popup.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class MomentRewardBean : BaseBean() {
    var award_pic: String? = null  //奖品图片
    var award_name: String? = null  //奖品名称
    var award_num: String? = null   //奖品数量
    var time_promote: String? = null //时间提示
    var time_out: String? = null    //超时提示
    var pop_promote: String? = null   //参与方式
    var promote: String? = null //二人同时参与的参与方式
    var can_show_pop: Int = 0 //是否弹弹框
}
