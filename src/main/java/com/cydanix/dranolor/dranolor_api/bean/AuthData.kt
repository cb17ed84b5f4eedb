/*
 * Holds a family id and a creation timestamp, both nullable.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class AuthData : BaseBean() {

  var family_id: Int? = null
  var created_timestamp: Long? = null
}
