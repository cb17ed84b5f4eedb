/*
 * Holds two CP counters. Both are non-null Ints that start at 0.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class FindCpMatchInfo : BaseBean() {
    /*CP次数*/
    var match_times = 0

    /*CP总次数*/
    var total_times = 0
}
