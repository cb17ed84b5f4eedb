/*
 * One dress-up mall item with price, remaining count, expiry and use state; copy() duplicates it
 * and nickColors parses its colour strings.
 */
package com.cydanix.dress_up_mall.bean

import android.graphics.Color
import com.daltavia.core.common.bean.BaseBean

class DressUpContentBean : BaseBean() {
    var id: Int? = null //礼物id
    var package_gift_id:Int? = null
    var name: String? = null
    var icon_url: String? = null
    var gift_type: Int = 0
    var package_gift_expire: Long = -1 //到期时间
    var rest_count: Int = 0 // 剩余数量
    var pkg_gift_price: Long = 0 // 商品价格
    var is_using: Boolean = false // 是否正在使用
    var selected: Boolean = false
    var color_nick: MutableList<String>? = null

    /**
     * Builds a new instance and assigns every field from this one; color_nick is assigned as the
     * same list reference, so changes to that list show in both copies.
     */
    fun copy(): DressUpContentBean{

        return  DressUpContentBean().apply {
            this.id=this@DressUpContentBean.id
            this.package_gift_id=this@DressUpContentBean.package_gift_id
            this.name=this@DressUpContentBean.name
            this.icon_url=this@DressUpContentBean.icon_url
            this.package_gift_expire=this@DressUpContentBean.package_gift_expire
            this.rest_count=this@DressUpContentBean.rest_count
            this.gift_type=this@DressUpContentBean.gift_type
            this.pkg_gift_price=this@DressUpContentBean.pkg_gift_price
            this.is_using=this@DressUpContentBean.is_using
            this.selected=this@DressUpContentBean.selected
            this.color_nick =this@DressUpContentBean.color_nick
        }

    }

    /**
     * Parsed anew on each read; null when color_nick is null, and Color.parseColor throws
     * IllegalArgumentException for any string it cannot parse.
     */
    val nickColors: List<Int>?
        get() = color_nick?.map { Color.parseColor(it) }
}
