/*
 * Gson type token carrying the full TopicItem type for parameter lookup.
 */
package com.cydanix.feature.echo.echo_api.ui

import com.google.gson.reflect.TypeToken
import com.cydanix.feature.echo.echo_api.bean.TopicItem

class TopicItemTypeToken : TypeToken<TopicItem>() {
}
