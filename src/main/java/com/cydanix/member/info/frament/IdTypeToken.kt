/*
 * Gson type token for a nullable String, naming the "id" value's injected type.
 */
package com.cydanix.member.info.frament

import com.google.gson.reflect.TypeToken

class IdTypeToken: TypeToken<String?>()
