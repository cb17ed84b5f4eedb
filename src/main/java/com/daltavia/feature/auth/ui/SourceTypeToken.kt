package com.daltavia.feature.auth.ui

import token.TypeToken

/**
 * Carries Int as the generic type for "source" lookups.
 */
class SourceTypeToken : TypeToken<Int>()
