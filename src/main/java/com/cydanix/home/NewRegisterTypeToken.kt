package com.cydanix.home

import com.google.gson.reflect.TypeToken

/**
 * This token keeps Boolean? at runtime for the new_register variable lookup.
 */
class NewRegisterTypeToken : TypeToken<Boolean?>() {
}
