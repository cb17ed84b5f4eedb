/*
 * Gson type token carrying Int, used for the moment_sub_tab_id injection key.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.google.gson.reflect.TypeToken

class MomentSubTabIdToken : TypeToken<Int>()
