/*
 * Gson TypeToken capturing Boolean, used as the show_title variable's type.
 */
package com.fennevik.ai.friend.fragment

import com.google.gson.reflect.TypeToken

class ShowTitleType : TypeToken<Boolean>()
