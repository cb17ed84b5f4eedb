/*
 * Gson type token capturing Boolean, the type of the is_appeal route value.
 */
package com.daltavia.feature.auth.ui

import com.google.gson.reflect.TypeToken

class AppealTypeToken : TypeToken<Boolean>()
