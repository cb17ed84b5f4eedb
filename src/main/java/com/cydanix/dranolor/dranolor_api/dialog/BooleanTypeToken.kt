package com.cydanix.dranolor.dranolor_api.dialog

import token.TypeToken

/**
 * Carries the generic type of a Boolean parameter.
 */
class BooleanTypeToken : TypeToken<Boolean>()
