/*
 * A bean with one field, svga_name, which is null until set.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

class PRAvatarFrameBean : BaseBean() {
    var svga_name: String? = null
}
