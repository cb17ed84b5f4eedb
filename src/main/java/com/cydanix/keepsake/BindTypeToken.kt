package com.cydanix.keepsake

import reflect.TypeToken

/**
 * Keeps Int as the type argument for the bind_type lookup.
 */
class BindTypeToken : TypeToken<Int>()
