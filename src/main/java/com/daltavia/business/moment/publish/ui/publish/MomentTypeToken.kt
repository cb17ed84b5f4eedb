/*
 * Gson type token carrying String, used for the plain type injection key.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.google.gson.reflect.TypeToken

class MomentTypeToken : TypeToken<String>()
