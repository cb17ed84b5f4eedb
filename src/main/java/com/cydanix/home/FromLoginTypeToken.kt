/*
 * Gson type token for a nullable Boolean, used to look up the from_login parameter.
 */
package com.cydanix.home

import com.google.gson.reflect.TypeToken

class FromLoginTypeToken : TypeToken<Boolean?>() {
}
