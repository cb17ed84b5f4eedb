/*
 * Holds four greeting lists, split by category kind and by sex, and returns one of them for a
 * given category and sex code.
 */
package com.cydanix.dranolor.dranolor_api.sayhi_setting.bean

import com.daltavia.core.common.bean.BaseBean

class CustomSayHiSettingBean : BaseBean() {
    var custom_male: CustomSayHiRateListBean? = null
    var custom_female: CustomSayHiRateListBean? = null
    var say_hi_male: CustomSayHiRateListBean? = null
    var say_hi_female: CustomSayHiRateListBean? = null

    fun findListByCategoryAndSex(category: Int?, sex: Int?): List<CustomSayHiItemBean>? {
        // A null category or sex returns null.
        if (category == null || sex == null) return null
        // Category 2 picks the custom lists; any other category, such as 3, picks the say_hi
        // lists.
        val maleList = if (category == 2) custom_male?.msg_record else say_hi_male?.msg_record
        val femaleList = if (category == 2) custom_female?.msg_record else say_hi_female?.msg_record
        // Sex 1 returns the female list; any other value returns the male list.
        return if (sex == 1) femaleList else maleList

    }
}
