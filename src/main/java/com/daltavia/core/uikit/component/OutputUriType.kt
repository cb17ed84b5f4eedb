/*
 * Gson TypeToken capturing String, passed as the output_uri parameter's Type.
 */
package com.daltavia.core.uikit.component

import com.google.gson.reflect.TypeToken

class OutputUriType : TypeToken<String>()
