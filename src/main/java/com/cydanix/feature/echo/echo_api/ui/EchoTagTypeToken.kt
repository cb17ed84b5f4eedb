/*
 * Gson type token that carries the full EchoTag type for parameter injection.
 */
package com.cydanix.feature.echo.echo_api.ui

import com.google.gson.reflect.TypeToken
import com.cydanix.feature.echo.echo_api.bean.EchoTag

class EchoTagTypeToken : TypeToken<EchoTag>() {
}
