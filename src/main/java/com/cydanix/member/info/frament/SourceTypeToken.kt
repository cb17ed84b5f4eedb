/*
 * Gson type token for a non-null String, used to inject the "source" value.
 */
package com.cydanix.member.info.frament

import com.google.gson.reflect.TypeToken

class SourceTypeToken: TypeToken<String>()
