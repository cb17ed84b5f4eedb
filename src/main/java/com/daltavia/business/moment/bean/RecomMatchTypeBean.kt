/*
 * Holds one remaining count, zero until a value is set.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

class RecomMatchTypeBean : BaseBean() {
    var encounterRemainCount: Int = 0
}
