/*
 * Gson type token capturing Boolean, the type of the face route value.
 */
package com.daltavia.feature.auth.ui

import com.google.gson.reflect.TypeToken

class FaceTypeToken : TypeToken<Boolean>()
