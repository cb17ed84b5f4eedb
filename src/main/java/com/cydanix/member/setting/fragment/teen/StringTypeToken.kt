/*
 * Gson type token whose getType() yields String, used for parameter injection.
 */
package com.cydanix.member.setting.fragment.teen

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>()
