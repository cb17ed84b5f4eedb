/*
 * Gson type token for a nullable Int, used to look up the gender parameter.
 */
package com.cydanix.home

import com.google.gson.reflect.TypeToken

class GenderTypeToken : TypeToken<Int?>() {
}
