/*
 * Request body holding a nullable invite_code, on top of BaseBean.
 */
package com.cydanix.invite.bean

import com.daltavia.core.common.bean.BaseBean

class InviteCoreRequestBean :BaseBean(){
    var invite_code : String? = null
}
