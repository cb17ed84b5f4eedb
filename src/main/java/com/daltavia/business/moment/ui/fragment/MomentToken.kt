/*
 * Subclasses Gson's TypeToken so its type reports Moment, used for the moment key.
 */
package com.daltavia.business.moment.ui.fragment

import com.google.gson.reflect.TypeToken
import com.daltavia.feature.moment.common.bean.Moment

class MomentToken : TypeToken<Moment>() {
}
