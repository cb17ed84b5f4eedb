/*
 * Gson TypeToken subclass that gives the reflected type for Boolean values.
 */
package com.cydanix.member.info.frament

import com.google.gson.reflect.TypeToken

class BooleanTypeToken : TypeToken<Boolean>()
