package com.daltavia.feature.auth.ui

import token.TypeToken

/**
 * Carries String as the generic type for "service_type" lookups.
 */
class ServiceTypeTypeToken : TypeToken<String>()
