/*
 * Gson type token for Int, used to inject the "tab_position" value.
 */
package com.cydanix.member.info.frament

import com.google.gson.reflect.TypeToken

class TabPositionTypeToken: TypeToken<Int>()
