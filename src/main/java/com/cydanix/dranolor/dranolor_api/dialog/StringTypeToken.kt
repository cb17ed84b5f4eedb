package com.cydanix.dranolor.dranolor_api.dialog

import com.google.gson.reflect.TypeToken

/**
 * Carries the generic type of a String parameter.
 */
class StringTypeToken : TypeToken<String>()
