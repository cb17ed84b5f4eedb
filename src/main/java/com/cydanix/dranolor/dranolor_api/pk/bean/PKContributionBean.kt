/*
 * Wraps a single DranoLorRoom value under pk_contribution_list, which starts null.
 */
package com.cydanix.dranolor.dranolor_api.pk.bean

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.bean.BaseBean

class PKContributionBean : BaseBean() {
    var pk_contribution_list: DranoLorRoom? = null
}
