/*
 * Gson type token capturing String, the type of the scene route value.
 */
package com.daltavia.feature.auth.ui

import com.google.gson.reflect.TypeToken

class SceneTypeToken : TypeToken<String>()
