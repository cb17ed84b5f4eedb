/*
 * Subclassing TypeToken captures Any as a runtime Type for JSON decoding.
 */
package com.velneto.game.mining.component.subcomponent

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
