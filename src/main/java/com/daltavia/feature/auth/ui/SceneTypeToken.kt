package com.daltavia.feature.auth.ui

import token.TypeToken

/**
 * Carries String as the generic type for "scene" lookups.
 */
class SceneTypeToken : TypeToken<String>()
