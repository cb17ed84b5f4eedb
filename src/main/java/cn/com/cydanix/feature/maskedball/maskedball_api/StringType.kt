/*
 * Gson TypeToken carrying the String type, passed to the injector lookup.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

import com.google.gson.reflect.TypeToken

class StringType : TypeToken<String>()
