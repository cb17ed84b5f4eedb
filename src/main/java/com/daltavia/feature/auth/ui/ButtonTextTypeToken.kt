/*
 * Gson type token capturing String, the type of the button_text route value.
 */
package com.daltavia.feature.auth.ui

import com.google.gson.reflect.TypeToken

class ButtonTextTypeToken : TypeToken<String>()
