package com.cydanix.home

import token.TypeToken

/**
 * This token keeps Int? at runtime for the gender variable lookup.
 */
class GenderTypeToken : TypeToken<Int?>() {
}
