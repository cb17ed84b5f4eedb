/*
 * Empty response type that adds no fields to BaseBean.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class HeartResponse : BaseBean()
