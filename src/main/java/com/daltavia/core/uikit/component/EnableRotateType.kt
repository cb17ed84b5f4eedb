package com.daltavia.core.uikit.component

import reflect.TypeToken

/**
 * Captures Boolean as the declared type of the enable_rotate parameter.
 */
class EnableRotateType : TypeToken<Boolean>()
