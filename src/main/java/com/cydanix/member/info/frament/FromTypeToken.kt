/*
 * Gson type token for a nullable String, naming the "from" value's injected type.
 */
package com.cydanix.member.info.frament

import com.google.gson.reflect.TypeToken

class FromTypeToken: TypeToken<String?>()
