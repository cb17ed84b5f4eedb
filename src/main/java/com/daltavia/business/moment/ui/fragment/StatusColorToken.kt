package com.daltavia.business.moment.ui.fragment

import com.google.gson.reflect.TypeToken

/**
 * Subclasses Gson's TypeToken so its type reports Int, used for container_status_color.
 */
class StatusColorToken : TypeToken<Int>() {
}
