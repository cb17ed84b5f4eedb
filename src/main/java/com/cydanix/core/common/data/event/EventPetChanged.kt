/*
 * Wraps a nullable, reassignable Pet reference in a BaseBean subclass so it can be passed around
 * as a single event object.
 */
package com.cydanix.core.common.data.event

import com.cydanix.core.common.data.live.Pet
import com.daltavia.core.common.bean.BaseBean

class EventPetChanged(var pet: Pet?) : BaseBean()
