package com.daltavia.business.moment.publish.ui.publish

import reflect.TypeToken

/**
 * Holds the String type for the "scene" argument lookup.
 */
class SceneToken : TypeToken<String>()
