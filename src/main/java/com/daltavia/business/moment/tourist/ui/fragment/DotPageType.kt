/*
 * Captures String as a Gson Type passed with the "dot_page" lookup.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import com.google.gson.reflect.TypeToken

class DotPageType : TypeToken<String>()
