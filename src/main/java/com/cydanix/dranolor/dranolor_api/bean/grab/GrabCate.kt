/*
 * One category entry with id, name, image link and a nullable selected flag.
 */
package com.cydanix.dranolor.dranolor_api.bean.grab

import com.daltavia.core.common.bean.BaseBean

class GrabCate : BaseBean() {
    var id: String?= null
    var name: String?= null
    var selected: Boolean?= null
    var img_url: String?= null
}
