/*
 * Supplies the Int type that the injector needs for tab_index.
 */
package com.cydanix.dress_up_mall.fragment

import com.google.gson.reflect.TypeToken

class IntegerTypeToken : TypeToken<Int>()
