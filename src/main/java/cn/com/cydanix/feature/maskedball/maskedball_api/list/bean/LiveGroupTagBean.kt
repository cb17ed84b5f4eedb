/*
 * Wraps a list of tag entries, each with an id, type, name, sort order and an isCheck flag that
 * defaults to false.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.list.bean

import com.daltavia.core.common.bean.BaseBean

import java.util.ArrayList

class LiveGroupTagBean : BaseBean() {

    var list: ArrayList<LiveGroupTagListBean>? = null

    class LiveGroupTagListBean:BaseBean(){

        var id: String? = null
        var n_type: Int = 0
        var name: String? = null  //标签名字
        var sort : Int = 0   //排序
        var isCheck: Boolean = false
    }
}
