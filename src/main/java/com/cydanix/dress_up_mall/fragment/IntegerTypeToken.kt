package com.cydanix.dress_up_mall.fragment

import com.google.gson.reflect.TypeToken as iI1ill1I_2

/**
 * Concrete subclass so the Int type argument is kept for the injector's type lookup.
 */
class IntegerTypeToken : iI1ill1I_2<Int>()
