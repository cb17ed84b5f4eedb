/*
 * Subclasses Gson's TypeToken so its type reports Boolean, used for container_immersive.
 */
package com.daltavia.business.moment.ui.fragment

import com.google.gson.reflect.TypeToken

class BooleanToken : TypeToken<Boolean>() {
}
