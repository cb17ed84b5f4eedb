/*
 * Wraps a nullable ArrayList of LiveGroupListBean room entries.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.util.ArrayList

class LiveGroupListData : BaseBean() {
    var list: ArrayList<LiveGroupListBean>? = null
}
