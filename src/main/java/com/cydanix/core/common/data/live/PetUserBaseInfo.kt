/*
 * Basic user profile fields, all nullable strings, including id and member id.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class PetUserBaseInfo : BaseBean(){
    var id : String?=null
    var avatar : String?=null
    var member_id : String?=null
    var nick_name : String?=null
}
