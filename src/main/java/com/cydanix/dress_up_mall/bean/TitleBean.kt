/*
 * A title item with package gift data and usage and selection flags; copy builds a separate
 * TitleBean holding the same values.
 */
package com.cydanix.dress_up_mall.bean

import com.daltavia.core.common.bean.BaseBean

class TitleBean : BaseBean() {
    var gift_type = 0
    var id:Int? = null
    var package_gift_id:Int? = null
    var name: String? = null
    var icon_url:String? = null
    var package_gift_expire: Long = -1
    var rest_count:Int = 0
    var pkg_gift_price:Long = 0
    var is_using:Boolean = false
    var selected:Boolean = false   //为选中

    /**
     * Copies all ten fields declared here but no state from BaseBean; any new field must be added
     * here, or copies will keep its default.
     */
    fun copy(): TitleBean {
        val bean = TitleBean()
        bean.id = id
        bean.package_gift_id = package_gift_id
        bean.name = name
        bean.icon_url = icon_url
        bean.package_gift_expire = package_gift_expire
        bean.rest_count = rest_count
        bean.gift_type = gift_type
        bean.pkg_gift_price = pkg_gift_price
        bean.is_using = is_using
        bean.selected = selected
        return bean
    }
}
