package com.daltavia.business.moment.tourist.ui.fragment

import typetoken.TypeToken

/**
 * Token keeping String at runtime for this flag key.
 */
class ShowMomentCardType : TypeToken<String>()
