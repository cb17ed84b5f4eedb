/*
 * Gson type token for Int, used to read the page_type variable.
 */
package com.cydanix.keepsake

import com.google.gson.reflect.TypeToken

class PageTypeToken : TypeToken<Int>()
