/*
 * Subclasses Gson's TypeToken so its type reports Int, used for img_position.
 */
package com.daltavia.business.moment.ui.fragment

import com.google.gson.reflect.TypeToken

class ImgPositionToken : TypeToken<Int>() {
}
