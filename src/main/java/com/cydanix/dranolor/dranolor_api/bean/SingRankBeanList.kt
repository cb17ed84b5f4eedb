package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

import java.util.ArrayList

/**
 * The list and each of its entries may be null, so callers must check both.
 */
class SingRankBeanList : BaseBean() {
    var list: ArrayList<SingRankBean?>? = null

    /**
     * Every field is nullable, and succ_rate is kept as a string rather than a number.
     */
    class SingRankBean : BaseBean(){
        /*** 用户id str */
        var user_id: String? = null
        /*** 用户头像 str */
        var avatar_url: String? = null
        /*** 用户昵称 str */
        var nickname: String? = null
        /*** 成功数 int */
        var great_num: Int? = null
        /*** 抢唱数 int */
        var grab_num: Int? = null
        /*** 成功率 str */
        var succ_rate: String? = null
        /*** 总分 int */
        var score: Int? = null
        /** 是否关注 */
        var followed: Boolean? = null
    }
}
