/*
 * Gson type token carrying Boolean, used for the has_meishe injection key.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.google.gson.reflect.TypeToken

class HasMeisheToken : TypeToken<Boolean>()
