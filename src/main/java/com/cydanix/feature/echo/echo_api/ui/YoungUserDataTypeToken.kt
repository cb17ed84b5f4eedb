/*
 * Gson type token carrying YoungUserMatchMainBean.Data's type for the "data" parameter lookup.
 */
package com.cydanix.feature.echo.echo_api.ui

import com.google.gson.reflect.TypeToken
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean

class YoungUserDataTypeToken : TypeToken<YoungUserMatchMainBean.Data>() {
}
