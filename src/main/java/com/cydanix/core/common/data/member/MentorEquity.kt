/*
 * Pairs a text with an icon string, both nullable.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class MentorEquity :BaseBean(){
    var text: String? = null
    var icon: String? = null
}
