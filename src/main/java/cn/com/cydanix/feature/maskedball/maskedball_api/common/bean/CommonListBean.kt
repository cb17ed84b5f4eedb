/*
 * Generic wrapper holding an optional list payload of type T.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.common.bean

import com.daltavia.core.common.bean.BaseBean

class CommonListBean<T> : BaseBean() {

    var list: T? = null

}
