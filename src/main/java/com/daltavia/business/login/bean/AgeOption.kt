/*
 * Titled list of age strings that starts empty, with selectIndex starting at -1.
 */
package com.daltavia.business.login.bean

import com.daltavia.core.common.bean.BaseBean

class AgeOption : BaseBean() {
    var title: String? = null
    var ages: ArrayList<String> = ArrayList()
    var selectIndex: Int? = -1
}
