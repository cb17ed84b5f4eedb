/*
 * Carries no fields, so its type alone is the whole message.
 */
package com.daltavia.core.common.event.dranolor

import com.daltavia.core.common.bean.BaseBean

class EventExitFleetRoom : BaseBean()
