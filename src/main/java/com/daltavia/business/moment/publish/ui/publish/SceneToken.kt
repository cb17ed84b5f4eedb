package com.daltavia.business.moment.publish.ui.publish

import com.google.gson.reflect.TypeToken

/**
 * Holds the String type for the "scene" argument lookup.
 */
class SceneToken : TypeToken<String>()
