/*
 * Gson TypeToken capturing Float, passed as the aspect parameter's Type.
 */
package com.daltavia.core.uikit.component

import com.google.gson.reflect.TypeToken

class AspectType : TypeToken<Float>()
