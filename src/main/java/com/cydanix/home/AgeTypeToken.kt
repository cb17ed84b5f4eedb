package com.cydanix.home

import token.TypeToken

/**
 * This token keeps Int? at runtime for the age variable lookup.
 */
class AgeTypeToken : TypeToken<Int?>() {
}
