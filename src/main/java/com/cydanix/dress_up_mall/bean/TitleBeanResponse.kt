/*
 * Wraps the item list returned by the dress-up list request.
 */
package com.cydanix.dress_up_mall.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * list返回实体
 */
class TitleBeanResponse : BaseBean() {
    var item_list: List<DressUpContentBean>? = null
}
