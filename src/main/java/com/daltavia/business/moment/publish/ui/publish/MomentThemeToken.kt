/*
 * Gson type token carrying MomentTheme, used for the moment_theme injection key.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.daltavia.feature.moment.common.bean.MomentTheme
import com.google.gson.reflect.TypeToken

class MomentThemeToken : TypeToken<MomentTheme>()
