package com.cydanix.dranolor.dranolor_api.bean.grab

import com.cydanix.core.base.bean.BaseBean
import java.util.ArrayList

class GrabCateList : BaseBean() {
    /**
     * Null when the list is absent, which is different from an empty list.
     */
    var list: ArrayList<GrabCate>?= null
}
