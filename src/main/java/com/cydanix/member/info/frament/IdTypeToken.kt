package com.cydanix.member.info.frament

import reflect.TypeToken

/**
 * Carries the String type for injecting "id".
 */
class IdTypeToken: TypeToken<String>()
