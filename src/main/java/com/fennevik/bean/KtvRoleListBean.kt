/*
 * Wraps a nullable list of RoleBean entries, left null until assigned.
 */
package com.fennevik.bean

import com.daltavia.core.common.bean.BaseBean

import java.util.ArrayList

class KtvRoleListBean : BaseBean() {
    var list: ArrayList<RoleBean>? = null
}
