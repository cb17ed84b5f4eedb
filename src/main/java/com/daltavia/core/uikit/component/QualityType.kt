/*
 * Gson TypeToken capturing Int, passed as the quality parameter's Type.
 */
package com.daltavia.core.uikit.component

import com.google.gson.reflect.TypeToken

class QualityType : TypeToken<Int>()
