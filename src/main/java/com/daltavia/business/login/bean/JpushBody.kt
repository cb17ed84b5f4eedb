/*
 * Wraps a login token inside a nested jiguang object, both null until set.
 */
package com.daltavia.business.login.bean

import com.daltavia.core.common.bean.BaseBean

class JpushBody : BaseBean() {
    var jiguang: JpushPostBody? = null

    class JpushPostBody : BaseBean() {
        var loginToken: String? = null
    }

}
