/*
 * Holds two optional on/off user settings, each nullable and starting at false until assigned.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

class UserSetting : BaseBean() {
    /**
     * 是否开启朋友不可见，二度人脉圈外人可见
     */
    var recommend_second_degree: Boolean? = false


    /**
     * 是否开启个性化推荐
     */
    var switch_personalized_recommendation: Boolean? = false
}
