/*
 * Gson type token capturing String, the type of the auth_tip route value.
 */
package com.daltavia.feature.auth.ui

import com.google.gson.reflect.TypeToken

class AuthTipTypeToken : TypeToken<String>()
