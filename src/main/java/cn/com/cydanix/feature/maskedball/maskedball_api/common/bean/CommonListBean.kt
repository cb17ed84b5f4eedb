package cn.com.cydanix.feature.maskedball.maskedball_api.common.bean

import core.app.common.base.bean.BaseBean

/**
 * Wraps a list payload, which may be absent.
 */
class CommonListBean<T> : BaseBean() {

    var list: T? = null

}
