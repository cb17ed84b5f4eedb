/*
 * Gson type token for Int, used to read the bind_type variable.
 */
package com.cydanix.keepsake

import com.google.gson.reflect.TypeToken

class BindTypeToken : TypeToken<Int>()
