/*
 * Gson type token for Boolean, giving the declared type when injecting "hide_say_hi".
 */
package com.cydanix.member.info.frament

import com.google.gson.reflect.TypeToken

class HideSayHiTypeToken: TypeToken<Boolean>()
