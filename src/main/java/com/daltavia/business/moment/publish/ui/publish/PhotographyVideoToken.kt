/*
 * Gson type token carrying String, used for the photography_video injection key.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.google.gson.reflect.TypeToken

class PhotographyVideoToken : TypeToken<String>()
