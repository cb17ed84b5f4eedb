/*
 * Pairs a nullable id with a ktv_sing_role integer that defaults to zero.
 */
package com.fennevik.bean

import com.daltavia.core.common.bean.BaseBean

class RoleBean :BaseBean(){
    var id:String?=null
    var ktv_sing_role=0
}
