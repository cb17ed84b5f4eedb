/*
 * Gson type token carrying String, used for the photography_picture injection key.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.google.gson.reflect.TypeToken

class PhotographyPictureToken : TypeToken<String>()
