/*
 * Wraps a list of GrabCate entries; a missing list stays null rather than empty.
 */
package com.cydanix.dranolor.dranolor_api.bean.grab

import com.daltavia.core.common.bean.BaseBean
import java.util.ArrayList

class GrabCateList : BaseBean() {
    var list: ArrayList<GrabCate>?= null
}
