package com.cydanix.dranolor.dranolor_api.dialog

import token.TypeToken

/**
 * Carries the generic type of a String parameter.
 */
class StringTypeToken : TypeToken<String>()
