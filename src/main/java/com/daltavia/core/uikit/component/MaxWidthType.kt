/*
 * Gson TypeToken capturing Int, passed as the max_width parameter's Type.
 */
package com.daltavia.core.uikit.component

import com.google.gson.reflect.TypeToken

class MaxWidthType : TypeToken<Int>()
