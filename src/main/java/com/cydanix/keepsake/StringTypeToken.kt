/*
 * Gson type token for String, used to read the member_id variable.
 */
package com.cydanix.keepsake

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>()
