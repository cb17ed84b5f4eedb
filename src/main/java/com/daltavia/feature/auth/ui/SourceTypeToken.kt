/*
 * Gson type token capturing Int, the type of the source route value.
 */
package com.daltavia.feature.auth.ui

import com.google.gson.reflect.TypeToken

class SourceTypeToken : TypeToken<Int>()
