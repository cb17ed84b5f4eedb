package com.cydanix.member.info.frament

import reflect.TypeToken

/**
 * Supplies the nullable String type for reading "from".
 */
class FromTypeToken : TypeToken<String?>()
