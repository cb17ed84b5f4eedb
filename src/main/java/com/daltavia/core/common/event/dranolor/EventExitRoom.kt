/*
 * Carries one mutable isMini flag, with generated data class equality.
 */
package com.daltavia.core.common.event.dranolor

import com.daltavia.core.common.bean.BaseBean

data class EventExitRoom(var isMini:Boolean) : BaseBean()
