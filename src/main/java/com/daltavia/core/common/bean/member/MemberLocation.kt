/*
 * Geographic position of a member: coordinates plus city, province and district names and ids. The
 * trailing comments show sample values.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean

class MemberLocation : BaseBean() {
    /**
     * Coordinates default to 0.0, so a missing position cannot be told apart from 0,0 by these
     * fields alone.
     */
    @JvmField
    var latitude // : 31.23037,
            = 0.0
    @JvmField
    var longitude // : 121.473701
            = 0.0
    @JvmField
    var city // : "上海",
            : String? = null
    @JvmField
    var province // : "上海",
            : String? = null
    @JvmField
    var district // : "人民广场"
            : String? = null
    @JvmField
    var city_id // : "0"
            : String? = null
    @JvmField
    var province_id // : "0"
            : String? = null
}
