/*
 * Empty marker event with no fields; only its type identifies it to event bus subscribers.
 */
package com.cydanix.dress_up_mall.event

import com.daltavia.core.common.bean.BaseBean

class EventUpdateMount : BaseBean()
