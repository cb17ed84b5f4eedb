/*
 * Carries the remaining encounter match count, which defaults to zero.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

class EncounterMatchRemainCount : BaseBean() {
    var left_num: Int = 0
}
