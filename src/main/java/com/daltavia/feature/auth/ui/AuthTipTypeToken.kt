package com.daltavia.feature.auth.ui

import token.TypeToken

/**
 * Carries String as the generic type for "auth_tip" lookups.
 */
class AuthTipTypeToken : TypeToken<String>()
