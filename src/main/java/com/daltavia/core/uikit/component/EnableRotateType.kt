/*
 * Gson TypeToken capturing Boolean, passed as the enable_rotate parameter's Type.
 */
package com.daltavia.core.uikit.component

import com.google.gson.reflect.TypeToken

class EnableRotateType : TypeToken<Boolean>()
