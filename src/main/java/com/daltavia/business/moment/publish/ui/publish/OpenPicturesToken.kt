/*
 * Gson type token carrying String, used for the open_pictures injection key.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.google.gson.reflect.TypeToken

class OpenPicturesToken : TypeToken<String>()
