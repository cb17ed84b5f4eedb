package com.daltavia.business.moment.tourist.ui.fragment

import com.daltavia.business.moment.view.MomentCardView
import typetoken.TypeToken

/**
 * Token keeping the nested card mode type at runtime.
 */
class MomentCardModelType : TypeToken<MomentCardView.MomentCardMode>()
