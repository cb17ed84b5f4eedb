/*
 * Holds two string-to-string maps of level backgrounds and a list of join benefit entries, all
 * nullable.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class NewFamilyConfig : BaseBean() {
    //家族等级背景
    var family_bg_level_res: HashMap<String, String>? = null
    //家族升级等级背景
    var family_update_bg_level_res: HashMap<String, String>? = null
    //加入家族福利
    var join_family_benefits: List<JoinFamilyBenefitBean>? = null
}
