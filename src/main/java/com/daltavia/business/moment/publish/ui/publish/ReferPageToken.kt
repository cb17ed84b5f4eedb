package com.daltavia.business.moment.publish.ui.publish

import com.google.gson.reflect.TypeToken

/**
 * Holds the String type for the "creat_moment_refer_page" argument lookup.
 */
class ReferPageToken : TypeToken<String>()
