/*
 * Gson type token for a nullable Int, used to look up the age parameter.
 */
package com.cydanix.home

import com.google.gson.reflect.TypeToken

class AgeTypeToken : TypeToken<Int?>() {
}
