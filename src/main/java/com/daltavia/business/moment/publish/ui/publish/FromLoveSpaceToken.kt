/*
 * Gson type token carrying Int, used for the from_love_space injection key.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.google.gson.reflect.TypeToken

class FromLoveSpaceToken : TypeToken<Int>()
