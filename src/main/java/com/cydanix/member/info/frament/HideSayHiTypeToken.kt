package com.cydanix.member.info.frament

import reflect.TypeToken

/**
 * Carries the Boolean type for injecting "hide_say_hi".
 */
class HideSayHiTypeToken: TypeToken<Boolean>()
