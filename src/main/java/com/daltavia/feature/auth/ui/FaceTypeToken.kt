package com.daltavia.feature.auth.ui

import token.TypeToken

/**
 * Carries Boolean as the generic type for "face" lookups.
 */
class FaceTypeToken : TypeToken<Boolean>()
