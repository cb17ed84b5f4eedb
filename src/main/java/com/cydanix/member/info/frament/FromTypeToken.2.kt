package com.cydanix.member.info.frament

import com.google.gson.reflect.TypeToken

/**
 * Supplies the nullable String type for reading "from".
 */
class FromTypeToken : TypeToken<String?>()
