package com.velneto.game.mining.component.subcomponent

import typetoken.TypeToken

/**
 * Subclassing keeps the generic argument, so its type yields Any for the JSON parser.
 */
class ObjectTypeToken : TypeToken<Any>()
