/*
 * Captures MomentCardView.MomentCardMode as a reflected Gson Type for the "model" lookup.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import com.daltavia.business.moment.view.MomentCardView
import com.google.gson.reflect.TypeToken

class MomentCardModelType : TypeToken<MomentCardView.MomentCardMode>()
