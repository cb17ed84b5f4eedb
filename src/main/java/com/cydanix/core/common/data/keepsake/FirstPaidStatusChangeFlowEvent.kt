/*
 * Wraps a nullable FirstPayStatusBean in an event object through its mutable data property.
 */
package com.cydanix.core.common.data.keepsake

import com.cydanix.core.common.data.pay.FirstPayStatusBean
import com.daltavia.core.common.bean.BaseBean

class FirstPaidStatusChangeFlowEvent(var data: FirstPayStatusBean?) : BaseBean()
