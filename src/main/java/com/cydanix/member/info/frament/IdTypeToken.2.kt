package com.cydanix.member.info.frament

import com.google.gson.reflect.TypeToken

/**
 * Supplies the nullable String type for reading "id".
 */
class IdTypeToken : TypeToken<String?>()
