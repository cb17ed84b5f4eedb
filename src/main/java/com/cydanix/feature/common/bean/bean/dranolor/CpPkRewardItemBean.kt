/*
 * One reward entry listed in CpPkResultInfo.reward, with three nullable strings.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.daltavia.core.common.bean.BaseBean

class CpPkRewardItemBean : BaseBean() {

    var content : String? = null
    var gift_review : String? = null
    var gift_review_sex1 : String? = null
}
