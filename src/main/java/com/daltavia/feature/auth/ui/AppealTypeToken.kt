package com.daltavia.feature.auth.ui

import token.TypeToken

/**
 * Carries Boolean as the generic type for "is_appeal" lookups.
 */
class AppealTypeToken : TypeToken<Boolean>()
