/*
 * Empty marker event with no fields; the chat-bubble fragment subscribes to it to refresh the
 * header avatar.
 */
package com.cydanix.dress_up_mall.event

import com.daltavia.core.common.bean.BaseBean

class EventUpdateAvatar : BaseBean()
