/*
 * Bean carrying an avatar resource id, a url and a title; resId defaults to 0.
 */
package cn.com.elradex.login.captcha.bean

import com.daltavia.core.common.bean.BaseBean

class ExampleAvatar : BaseBean() {
    var resId = 0
    var url: String? = null
    var title: String? = null
}
