/*
 * Gson TypeToken capturing String, used as the url variable's type.
 */
package com.fennevik.ai.friend.fragment

import com.google.gson.reflect.TypeToken

class UrlType : TypeToken<String>()
