/*
 * Wraps base profile info for a user linked to a pet.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class PetUser : BaseBean(){
    var base : PetUserBaseInfo?=null
}
