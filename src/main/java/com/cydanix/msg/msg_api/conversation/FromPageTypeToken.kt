/*
 * Gson TypeToken for String, used when reading the from_page parameter.
 */
package com.cydanix.msg.msg_api.conversation

import com.google.gson.reflect.TypeToken

class FromPageTypeToken : TypeToken<String>()
