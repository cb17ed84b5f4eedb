/*
 * Captures String as a Gson Type passed with the "rid" lookup.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import com.google.gson.reflect.TypeToken

class RidType : TypeToken<String>()
