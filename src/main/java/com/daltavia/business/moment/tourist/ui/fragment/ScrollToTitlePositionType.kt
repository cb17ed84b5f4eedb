/*
 * Captures String as a Gson Type for the "scroll_to_title_position" lookup.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import com.google.gson.reflect.TypeToken

class ScrollToTitlePositionType : TypeToken<String>()
