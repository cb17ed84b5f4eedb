package com.cydanix.home

import token.TypeToken

/**
 * This token keeps Boolean? at runtime for the new_register variable lookup.
 */
class NewRegisterTypeToken : TypeToken<Boolean?>() {
}
