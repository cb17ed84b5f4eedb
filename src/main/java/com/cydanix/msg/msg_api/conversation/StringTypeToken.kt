/*
 * Supplies the generic String Type that TabConversationListFragmentInjection passes to the
 * injector.
 */
package com.cydanix.msg.msg_api.conversation

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>()
