package com.cydanix.member.info.frament

import reflect.TypeToken

/**
 * Supplies the nullable String type for reading "id".
 */
class IdTypeToken : TypeToken<String?>()
