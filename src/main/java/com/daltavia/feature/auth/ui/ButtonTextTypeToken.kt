package com.daltavia.feature.auth.ui

import token.TypeToken

/**
 * Carries String as the generic type for "button_text" lookups.
 */
class ButtonTextTypeToken : TypeToken<String>()
