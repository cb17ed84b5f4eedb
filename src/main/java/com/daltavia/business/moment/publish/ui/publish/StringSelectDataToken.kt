package com.daltavia.business.moment.publish.ui.publish

import com.google.gson.reflect.TypeToken

/**
 * Holds the String type for the "string_select_data" argument lookup.
 */
class StringSelectDataToken : TypeToken<String>()
