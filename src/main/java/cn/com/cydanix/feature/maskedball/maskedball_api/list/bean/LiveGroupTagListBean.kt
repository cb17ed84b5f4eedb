/*
 * Data class tag entry whose name is non-null and whose equality compares all five fields.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.list.bean

import com.daltavia.core.common.bean.BaseBean

data class LiveGroupTagListBean(
    var id: String?,
    var name: String,  //标签名字
    var isCheck: Boolean,  //当前是否被选中
    var sort : Int,  //排序
    var n_type : Int
) : BaseBean()
