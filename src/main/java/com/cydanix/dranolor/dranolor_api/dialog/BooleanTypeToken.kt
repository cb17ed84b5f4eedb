package com.cydanix.dranolor.dranolor_api.dialog

import com.google.gson.reflect.TypeToken

/**
 * Carries the generic type of a Boolean parameter.
 */
class BooleanTypeToken : TypeToken<Boolean>()
