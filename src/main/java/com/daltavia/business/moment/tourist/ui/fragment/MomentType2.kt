/*
 * Captures Moment as a reflected Gson Type for the "moment" lookup.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import com.daltavia.feature.moment.common.bean.Moment
import com.google.gson.reflect.TypeToken

class MomentType2 : TypeToken<Moment>()
