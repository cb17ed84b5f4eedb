package com.cydanix.msg.msg_api.conversation

import reflect.TypeToken

/**
 * Subclassing keeps String as the generic type argument so it can be read back as a Type.
 */
class StringTypeToken : TypeToken<String>()
