package com.daltavia.business.moment.ui.fragment

import com.google.gson.reflect.TypeToken

/**
 * Subclasses Gson's TypeToken so its type reports String, used for come_from.
 */
class StringToken : TypeToken<String>() {
}
