/*
 * Captures String as a reflected Gson Type for injector lookups.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import com.google.gson.reflect.TypeToken

class CommentTotalScrollType : TypeToken<String>()
