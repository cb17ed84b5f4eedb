package com.cydanix.msg.msg_api.conversation

import com.google.gson.reflect.TypeToken

/**
 * Gson TypeToken for Boolean, used when reading the show_invite_join parameter.
 */
class ShowInviteJoinTypeToken : TypeToken<Boolean>()
