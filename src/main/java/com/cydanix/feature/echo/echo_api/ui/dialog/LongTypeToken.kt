/*
 * Captures the Long type as a runtime Type, for injector lookups.
 */
package com.cydanix.feature.echo.echo_api.ui.dialog

import com.google.gson.reflect.TypeToken

class LongTypeToken : TypeToken<Long>()
